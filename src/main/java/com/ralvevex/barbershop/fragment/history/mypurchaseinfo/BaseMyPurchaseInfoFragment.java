/*
 * Loads one purchase by the id in the arguments and binds it into the theme's layout.
 * onViewCreated creates the presenter on the account repository, runs the subclass's initViews,
 * sets up the products list and requests the purchase. onPurchaseReceived passes the answer to
 * bindPurchase. Subclasses supply the layout, divider, title handling, format strings and the
 * discount and shipping texts; bindPurchase asks for those texts only when the purchase has a
 * currency.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.menu.models.NestedListAdapter;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.toast.ToastUtil;

/**
 * Details of one of my purchases: order number and date as the title and subtitle lines, the
 * products, discount and shipping. The themes format the amounts and style the toolbar.
 */
public abstract class BaseMyPurchaseInfoFragment extends BaseFragment implements MyPurchaseInfoView {
    public static final Companion Companion = new Companion();
    /**
     * createArguments writes the id under this key and onViewCreated reads it with
     * requireArguments; an absent key reads as 0.
     */
    private static final String PURCHASE_ID = "PURCHASE_ID";

    private MenuController menuController;
    private MyPurchaseInfoPresenter presenter;
    private NestedListAdapter productsAdapter;

    /**
     * Called only with a non-null currency; formatShipping below follows the same rule.
     */
    protected abstract String formatDiscount(PurchaseModel model, Currency currency);

    protected abstract String formatShipping(PurchaseModel model, Currency currency);

    protected abstract int getDividerResId();

    /**
     * Receives the filled-in order-number string; where it is shown is up to the subclass.
     */
    protected abstract void setTitle(String title);

    protected abstract int getLayoutResId();

    /**
     * Format strings with one argument: the order date, the order number.
     */
    protected abstract int getDateFormatResId();

    protected abstract int getIdFormatResId();

    protected abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuController, or this cast throws on attach.
        menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter for each view: the old one is disposed with the old view.
        presenter = new MyPurchaseInfoPresenterImpl(this, menuController.getMyAccountRepository());
        // Runs on each new view, after the presenter exists but before the products list is set
        // up.
        initViews();
        productsAdapter = new NestedListAdapter(menuController);
        RecyclerView products = view.findViewById(R.id.purchase_products);
        products.setLayoutManager(new LinearLayoutManager(getContext()));
        products.addItemDecoration(new DrawableDividerDecoration2(ContextCompat.getDrawable(requireContext(), getDividerResId())));
        products.setAdapter(productsAdapter);
        // The answer comes back through onPurchaseReceived; errors come back through
        // showErrorToast.
        presenter.requestPurchase(requireArguments().getInt(PURCHASE_ID));
    }

    /**
     * Each call refills every field from the given model. For example, with an id format of "Order
     * %s" and id 42, setTitle receives "Order 42". Without a currency, the discount and shipping
     * lines are blank and the subclass formatters are not called.
     */
    protected void bindPurchase(PurchaseModel model) {
        View root = requireView();
        setTitle(getString(getIdFormatResId(), model.getId()));
        ((TextView) root.findViewById(R.id.purchase_date)).setText(getString(getDateFormatResId(), DateTimeUtils.formatDotDate(model.getOrderedDate())));
        Currency currency = model.getCurrency();
        ((TextView) root.findViewById(R.id.purchase_discount)).setText(currency != null ? formatDiscount(model, currency) : "");
        ((TextView) root.findViewById(R.id.purchase_shipping)).setText(currency != null ? formatShipping(model, currency) : "");
        // The products list is replaced with the purchase's products on each bind.
        productsAdapter.setModels(model.getProducts());
    }

    @Override
    public void onPurchaseReceived(PurchaseModel purchase) {
        bindPurchase(purchase);
    }

    @Override
    public void showErrorToast(Integer code, String message) {
        // A toast is shown only while the fragment has a context; otherwise the error is dropped.
        if (getContext() != null) {
            ToastUtil.showErrorToast(getContext(), code, message);
        }
    }

    @Override
    public boolean dispose() {
        return false;
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    public final Toolbar getToolbar() {
        // Looked up on each call, so it needs the view to exist.
        return requireView().findViewById(R.id.toolbar);
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Subclass factories use these arguments so the id key matches what onViewCreated reads.
         */
        public final Bundle createArguments(int purchaseId) {
            Bundle args = new Bundle();
            args.putInt(PURCHASE_ID, purchaseId);
            return args;
        }
    }
}

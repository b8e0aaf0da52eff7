package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.menu.models.NestedListAdapter;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.util.toast.ToastUtil;

/**
 * Details of one of the user's purchases: id, date, products, discount and shipping. The theme
 * subclasses give the layout, the toolbar styling and the texts.
 */
public abstract class BaseMyPurchaseInfoFragment extends BaseFragment implements MyPurchaseInfoView {
    public static final Companion Companion = new Companion();
    private static final String PURCHASE_ID_EXTRA = "PURCHASE_ID_EXTRA";

    private MenuController menuController;
    private MyPurchaseInfoPresenter presenter;
    private NestedListAdapter productsAdapter;

    public static final class Companion {
        private Companion() {
        }

        public Bundle createArguments(int purchaseId) {
            Bundle args = new Bundle();
            args.putInt(PURCHASE_ID_EXTRA, purchaseId);
            return args;
        }
    }

    protected abstract String formatDiscount(PurchaseModel model, Currency currency);

    protected abstract String formatShipping(PurchaseModel model, Currency currency);

    public abstract void clearViewCache();

    protected abstract int getDividerResId();

    protected abstract void setTitle(String title);

    protected abstract int getLayoutResId();

    protected abstract int getDateFormatResId();

    protected abstract int getIdFormatResId();

    protected abstract void initViews();

    public MenuController getMenuController() {
        return menuController;
    }

    public Toolbar getToolbar() {
        return requireView().findViewById(R.id.toolbar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        menuController = (MenuController) context;
        presenter = new MyPurchaseInfoPresenterImpl(this, menuController.getAuthSession());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setTitle(getString(R.string.DETAILS));
        RecyclerView products = view.findViewById(R.id.purchase_products_recycler);
        products.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), getDividerResId()));
        products.addItemDecoration(divider);
        productsAdapter = new NestedListAdapter(menuController);
        products.setAdapter(productsAdapter);
        presenter.requestPurchase(requireArguments().getInt(PURCHASE_ID_EXTRA));
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    @Override
    public void onPurchaseReceived(PurchaseModel purchase) {
        bindPurchase(purchase);
    }

    /** Fills the common rows; subclasses add their totals after calling this. */
    protected void bindPurchase(PurchaseModel model) {
        View root = requireView();
        ((TextView) root.findViewById(R.id.purchase_id)).setText(getString(getIdFormatResId(), String.valueOf(model.getId())));
        ((TextView) root.findViewById(R.id.purchase_date)).setText(getString(getDateFormatResId(),
                model.getOrderedDate() == null ? "" : model.getOrderedDate().toString("dd.MM.yyyy HH:mm")));
        ((TextView) root.findViewById(R.id.purchase_discount)).setText(formatDiscount(model, model.getCurrency()));
        ((TextView) root.findViewById(R.id.purchase_shipping)).setText(formatShipping(model, model.getCurrency()));
        productsAdapter.setModels(model.getProducts());
    }

    @Override
    public void showErrorToast(Integer code, String message) {
        ToastUtil.showErrorToast(requireContext(), code, message);
    }

    @Override
    public boolean dispose() {
        return false;
    }
}

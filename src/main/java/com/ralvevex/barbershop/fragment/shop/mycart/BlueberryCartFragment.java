package com.ralvevex.barbershop.fragment.shop.mycart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;

/**
 * Blueberry-themed cart screen: the base class lists the cart; this one sets up the toolbar, the title
 * and the empty state.
 */
public final class BlueberryCartFragment extends BaseCartFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarStyler.setupBasicToolbar(menuController, (Toolbar) view.findViewById(R.id.toolbar));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_cart;
    }

    @Override
    protected void setTitle(String title) {
        ((Toolbar) requireView().findViewById(R.id.toolbar)).setTitle(title);
    }

    /** Shows the empty text in place of the list and hides the checkout button. */
    @Override
    protected void showEmpty() {
        View root = requireView();
        root.findViewById(R.id.my_cart_recycler).setVisibility(View.GONE);
        ((TextView) root.findViewById(R.id.cart_empty_text)).setVisibility(View.VISIBLE);
        getCheckout().setVisibility(View.GONE);
    }
}

/*
 * Chat history screen variant that supplies its own layout, styles a plain toolbar with the menu
 * controller's settings and tints the placeholder with the brand color. The toolbar is read
 * through a read-only view delegate, which is keyed by a property reference built in the static
 * initializer. Other code creates instances through the Factory held in Companion.
 */
package com.ralvevex.barbershop.fragment.chat.history;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class BlueberryChatHistoryFragment extends BaseChatHistoryFragment {

    /**
     * Property references passed to the delegates; getToolbar reads index 0, so each index must
     * stay paired with its delegate.
     */
    static final KProperty[] delegates;

    public static final Factory Companion;
    /**
     * Delegate for the view with id toolbar; it is read only through getToolbar.
     */
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BlueberryChatHistoryFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[0] = toolbarProperty;
        delegates = properties;
        Companion = new Factory(null);
    }

    private final Toolbar getToolbar() {
        // Looks up the toolbar through the delegate, then casts it; a view of another type would
        // fail the cast.
        return (Toolbar) toolbarDelegate.getValue(this, delegates[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The toolbar and placeholder are styled only after the base class has handled
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
        // The placeholder's color comes from the brand color, while the Substance variant sets a
        // button color instead.
        getPlaceholder().setColor(getMenuController().getBrandColor());
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        // A null cache is skipped, so this can be called whether or not the cache was ever
        // created.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_blueberry_chat_history;
    }

    @Override
    public void showTitle(String title) {
        // The title is passed to the toolbar without a null check.
        getToolbar().setTitle((CharSequence) title);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final BlueberryChatHistoryFragment newInstance() {
            // Takes no arguments, unlike the chat room factories, which attach conversation data.
            return new BlueberryChatHistoryFragment();
        }
    }
}

package com.ralvevex.barbershop.fragment.chat.history;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Chat history screen with a SubstanceToolbarLayout and an inner toolbar. Both are styled
 * together, and the empty placeholder takes the button color, not the main color.
 */
public final class SubstanceChatHistoryFragment extends BaseChatHistoryFragment {

    static final KProperty[] delegates;

    public static final SubstanceChatHistoryFragment.Factory Companion;
    private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private HashMap viewCache;

    static {
        // Order matters: index 0 is substanceToolbar and index 1 is toolbar, and the getters read
        // exactly those indices.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceChatHistoryFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceChatHistoryFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[1] = toolbarProperty;
        delegates = properties;
        Companion = new SubstanceChatHistoryFragment.Factory(null);
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout)this.substanceToolbarDelegate.getValue(this, delegates[0]);
    }

    private final Toolbar getToolbar() {
        return (Toolbar)this.toolbarDelegate.getValue(this, delegates[1]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Needs both views in fragment_substance_chat_history. It runs only after
        // super.onViewCreated.
        ToolbarStyler.setupSubstanceToolbar(this.getMenuController(), this.getSubstanceToolbar(), this.getToolbar());
        // Uses getButtonColor, where the Blueberry history screen uses getColor.
        this.getPlaceholder().setButtonColor(this.getMenuController().getButtonColor());
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_substance_chat_history;
    }

    @Override
    public void showTitle(String title) {
        // The title goes on the inner toolbar, not on the SubstanceToolbarLayout.
        this.getToolbar().setTitle((CharSequence)title);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SubstanceChatHistoryFragment newInstance() {
            return new SubstanceChatHistoryFragment();
        }
    }
}

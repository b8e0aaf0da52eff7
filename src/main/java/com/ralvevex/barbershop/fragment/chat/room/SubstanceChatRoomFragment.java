/*
 * Chat room variant that uses a collapsing toolbar layout, which wraps the toolbar supplied by the
 * base class. Once the view exists it pads the message input evenly and collapses the app bar.
 * Titles go to the layout rather than the inner toolbar, and the Factory builds each instance with
 * conversation data as arguments.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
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

public final class SubstanceChatRoomFragment extends BaseChatRoomFragment {

    /**
     * Holds one property reference; getSubstanceToolbar reads index 0, which must match the
     * delegate it keys.
     */
    static final KProperty[] delegates;
    public static final SubstanceChatRoomFragment.Factory Companion;
    /**
     * Delegate for the view with id substance_toolbar; it is read only through
     * getSubstanceToolbar.
     */
    private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
    private HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceChatRoomFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        delegates = properties;
        Companion = new SubstanceChatRoomFragment.Factory(null);
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout)this.substanceToolbarDelegate.getValue(this, delegates[0]);
    }

    private final void applyEditTextPadding() {
        // The dimension resource is converted to whole pixels, then applied to all four sides.
        int padding = this.getResources().getDimensionPixelSize(R.dimen.substance_chat_room_edit_text_padding);
        this.getMessageEdit().setPadding(padding, padding, padding, padding);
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
        // Runs after super, so the message input and toolbar layout already exist.
        this.applyEditTextPadding();
        // The screen opens with the app bar collapsed.
        this.getSubstanceToolbar().collapseAppBar();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        // Only an existing cache is cleared; null is skipped.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_room_substance;
    }

    @Override
    public void setTitle(String title) {
        // A null title is rejected; the text goes to the toolbar layout, not the inner toolbar.
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.getSubstanceToolbar().setTitle(title);
    }

    @Override
    public void setupToolbar() {
        // Styles the outer layout and the base class's toolbar together.
        ToolbarStyler.setupSubstanceToolbar(this.getMenuController(), this.getSubstanceToolbar(), this.getToolbar());
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SubstanceChatRoomFragment newInstance(ConversationData conversationData) {
            // Null conversation data is rejected before any fragment is created.
            Intrinsics.checkParameterIsNotNull(conversationData, "conversationData");
            SubstanceChatRoomFragment fragment = new SubstanceChatRoomFragment();
            // The conversation is stored as arguments, where the base class can read it.
            fragment.setArguments(BaseChatRoomFragment.ChatRoomArguments.createArguments(conversationData));
            return fragment;
        }
    }
}

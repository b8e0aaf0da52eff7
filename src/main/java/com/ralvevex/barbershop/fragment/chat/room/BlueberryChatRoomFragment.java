/*
 * Chat room variant that supplies its own layout, sets a hint on the message input once the view
 * exists, and styles a plain toolbar when the base class calls setupToolbar. The Factory builds
 * each instance with arguments derived from the conversation data.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlueberryChatRoomFragment extends BaseChatRoomFragment {

    public static final BlueberryChatRoomFragment.Factory Companion = new BlueberryChatRoomFragment.Factory(null);
    private HashMap viewCache;

    private final void applyInputHint() {
        // The hint is set from a string resource, so it follows the device locale.
        this.getMessageEdit().setHint(R.string.TYPE_MESSAGE_HERE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the message input already exists when the hint is set.
        applyInputHint();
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
        return R.layout.fragment_chat_room_blueberry;
    }

    @Override
    public void setTitle(String title) {
        // A null title is rejected with an exception.
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.getToolbar().setTitle((CharSequence)title);
    }

    @Override
    public void setupToolbar() {
        // Hook called by the base class; this variant styles only the plain toolbar.
        ToolbarStyler.setupBasicToolbar(this.getMenuController(), this.getToolbar());
    }

    public static final class Factory {

        private Factory () {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final BlueberryChatRoomFragment newInstance(ConversationData conversationData) {
            // Null conversation data is rejected before any fragment is created.
            Intrinsics.checkParameterIsNotNull(conversationData, "conversationData");
            BlueberryChatRoomFragment fragment = new BlueberryChatRoomFragment();
            // The conversation is stored as arguments, where the base class can read it.
            fragment.setArguments(BaseChatRoomFragment.ChatRoomArguments.createArguments(conversationData));
            return fragment;
        }
    }
}

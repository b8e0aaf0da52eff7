/*
 * Plain-toolbar variant of the chat search screen. It styles the shared toolbar before the base
 * setup runs, writes titles straight onto that toolbar and uses its own layout.
 */
package com.ralvevex.barbershop.fragment.chat.search;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;

public final class BlueberryChatSearchFragment extends BaseChatSearchFragment {

    public static final Companion Companion = new Companion();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar is styled before super.onViewCreated, so it is ready before the presenter,
        // list and search view are set up.
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void clearViewCache() {
        // No views are cached by this fragment.
    }

    @Override
    public void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base onDestroyView, which has already called this same empty method once.
        clearViewCache();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_search_blueberry;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new instance with no arguments.
         */
        public final BlueberryChatSearchFragment create() {
            return new BlueberryChatSearchFragment();
        }
    }
}

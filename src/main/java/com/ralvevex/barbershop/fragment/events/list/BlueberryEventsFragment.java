/*
 * Variant of the events list with a plain toolbar: it uses the fragment_events_blueberry layout,
 * styles the standard toolbar after the base setup, adds a feed divider between rows and builds a
 * DefaultEventAdapter.
 */
package com.ralvevex.barbershop.fragment.events.list;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.event.adapter.DefaultEventAdapter;
import com.ralvevex.barbershop.recycler.decoration.FeedDividerDecoration;
import com.ralvevex.barbershop.util.ToolbarStyler;

public final class BlueberryEventsFragment extends BaseEventsFragment {

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_events_blueberry;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the inflated toolbar and the stored menu controller both exist.
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();

        // Added after super has set the layout manager and adapter.
        getRecyclerView().addItemDecoration(new FeedDividerDecoration(getContext()));
    }

    @Override
    public void setToolbarTitle(String title) {
        // The title goes straight to the plain toolbar.
        getToolbar().setTitle(title);
    }

    @Override
    public DefaultEventAdapter createEventsAdapter(MenuController menuController,
                                                   BaseEventAdapter.OnEventItemClickListener onEventItemClickListener,
                                                   BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
                                                   BaseEventAdapter.OnEventAttendItemClickListener onEventAttendItemClickListener,
                                                   BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener) {
        return new DefaultEventAdapter(menuController, onEventItemClickListener,
                onEventShareItemClickListener, onEventAttendItemClickListener, onEventLocationClickListener);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        public final BlueberryEventsFragment newInstance() {
            return new BlueberryEventsFragment();
        }
    }
}

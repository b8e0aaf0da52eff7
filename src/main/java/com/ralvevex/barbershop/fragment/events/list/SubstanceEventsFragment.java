/*
 * Variant of the events list that wraps the standard toolbar in a SubstanceToolbarLayout: it uses
 * the fragment_events_substance layout, passes both toolbars to ToolbarStyler, sends titles to the
 * wrapper layout, draws vertical dividers and builds a SubstanceEventAdapter. It adds its own
 * static delegatedProperties array, which hides the base field of the same name, so
 * getSubstanceToolbar reads index 0 of this class's single-entry array and not the base toolbar
 * entry.
 */
package com.ralvevex.barbershop.fragment.events.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.event.adapter.SubstanceEventAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceEventsFragment extends BaseEventsFragment {

    // Property metadata handed to the view delegate
    static final KProperty[] delegatedProperties = {
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEventsFragment.class), "substanceToolbar",
                    "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;")
    };

    public static final Companion Companion = new Companion();

    /**
     * Binds the substance_toolbar id, which must exist in fragment_events_substance together with
     * every id the base class looks up.
     */
    private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_events_substance;
    }

    public final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the wrapper layout and the inner base toolbar go to the styler, and this runs after
        // super so both views are inflated.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();

        // VERTICAL matches the orientation of the LinearLayoutManager that the base class sets, so
        // dividers appear between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        getRecyclerView().addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Titles go to the wrapper layout, not to getToolbar.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public SubstanceEventAdapter createEventsAdapter(MenuController menuController,
                                                     BaseEventAdapter.OnEventItemClickListener onEventItemClickListener,
                                                     BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
                                                     BaseEventAdapter.OnEventAttendItemClickListener onEventAttendItemClickListener,
                                                     BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener) {
        return new SubstanceEventAdapter(menuController, onEventItemClickListener,
                onEventShareItemClickListener, onEventAttendItemClickListener, onEventLocationClickListener);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        public final SubstanceEventsFragment newInstance() {
            return new SubstanceEventsFragment();
        }
    }
}

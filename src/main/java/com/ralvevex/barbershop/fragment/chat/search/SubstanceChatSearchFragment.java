/*
 * Chat search variant that wraps the shared toolbar in a separate toolbar layout. That layout is
 * styled together with the plain toolbar before the base setup runs, and titles go to it rather
 * than to the plain toolbar. The class has its own layout resource and its own delegated view
 * property, backed by a properties array of its own. The base class still reaches its views
 * through its own array, so the two index sets never mix.
 */
package com.ralvevex.barbershop.fragment.chat.search;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceChatSearchFragment extends BaseChatSearchFragment {

    public static final Companion Companion = new Companion();

    /**
     * Resolved by id from this class's layout, which must also contain the views the base class
     * looks up.
     */
    private final ReadOnlyProperty substanceToolbar = FragmentExtensionsKt.view(this, R.id.substance_toolbar);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both toolbars are styled before super.onViewCreated, so they are ready before the base
        // setup begins.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void clearViewCache() {
        // No views are cached by this fragment.
    }

    @Override
    public void setTitle(String title) {
        // The title goes to the wrapping layout, so the reset to the search string in the base
        // onResume lands there too.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base onDestroyView, which has already called this same empty method once.
        clearViewCache();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_search_substance;
    }

    private SubstanceToolbarLayout getSubstanceToolbar() {
        // The properties here means this class's own array, which hides the base field of the same
        // name, so index 0 is substanceToolbar and not the base class's toolbar.
        return (SubstanceToolbarLayout) substanceToolbar.getValue(this, properties[0]);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubstanceChatSearchFragment create() {
            // Builds a new instance with no arguments.
            return new SubstanceChatSearchFragment();
        }
    }

    static {
        // Holds a single entry, index 0, for substanceToolbar.
        properties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(SubstanceChatSearchFragment.class),
                    "substanceToolbar",
                    "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;"))
        };
    }

    /**
     * Hides the base class's properties field; inside this class the name refers only to this
     * one-entry array.
     */
    static final KProperty[] properties;
}

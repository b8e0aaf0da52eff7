/*
 * Shows the signed-in user's own profile in the substance layout. The title layout is filled from
 * an AppProfile, then the recycler, adapters and view pager are set up, and the screen title goes
 * to a custom toolbar view. Views are fetched lazily through delegates keyed by resource id, and
 * propertyRefs supplies the property reference each delegate's getValue expects. The Factory
 * builds instances whose arguments come from BaseMyProfileFragment's companion, which keeps the
 * argument keys in one place.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile.substance;

import android.view.MenuItem;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.barbershop.profile.AppProfile;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceTitleLayout;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class SubstanceMyProfileFragment extends BaseMyProfileFragment {

    /**
     * Holds two property references in a fixed order: index 0 for the toolbar and index 1 for the
     * title layout. The two getters depend on these indices matching the static initializer.
     */
    static final KProperty[] propertyRefs;
    public static final Factory Companion = new Factory(null);

    /**
     * Delegate bound to the substance_toolbar id, read through getSubstanceToolbar with
     * propertyRefs[0]; the next delegate is bound to the title layout id and read with
     * propertyRefs[1].
     */
    private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this,
            R.id.substance_toolbar);
    private final ReadOnlyProperty substanceTitleLayoutDelegate = FragmentExtensionsKt.view(this,
            R.id.substance_title_layout);
    private HashMap viewCache;

    private final SubstanceTitleLayout getSubstanceTitleLayout() {
        return (SubstanceTitleLayout) substanceTitleLayoutDelegate.getValue(this,
                propertyRefs[1]);
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbarDelegate.getValue(this,
                propertyRefs[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void showProfile(AppProfile appProfile) {
        Intrinsics.checkNotNullParameter(appProfile, "appProfile");
        Timber.d("onMyProfileReceived", new Object[0]);
        // Order of steps: the empty state comes first, then the title layout is filled and the
        // recycler gets the profile. The loading state is shown only after that, before the
        // adapters and view pager are set up.
        showEmptyState();
        SubstanceTitleLayout substanceTitleLayoutDelegate = getSubstanceTitleLayout();
        substanceTitleLayoutDelegate.setTitle(appProfile.getFullName());
        substanceTitleLayoutDelegate.setLocation(getLocation(appProfile));
        ImageView imageView = substanceTitleLayoutDelegate.getImageView();
        // Fails fast if the title layout has no image view, rather than passing null to loadImage.
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        loadImage(imageView, appProfile.getImageName());
        substanceTitleLayoutDelegate.setCollapsible(true);
        initRecycler(appProfile);
        showLoadingState();
        initAdapters();
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any item other than logout goes to the superclass. The logout item is consumed here by
        // reloading the menu view's data and showing its back button, and true marks it handled.
        if (menuItem.getItemId() != R.id.menu_item_logout) {
            return super.onOptionsItemSelected(menuItem);
        }
        MenuView menuView = getMenuController().getMenuView();
        menuView.reloadData();
        menuView.showBackButton();
        return true;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The cache may never have been created, so null is treated as nothing to clear.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void setToolbarTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        // The title goes to the substance toolbar, not to the plain toolbar returned by
        // getToolbar.
        getSubstanceToolbar().setTitle(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile_substance;
    }

    @Override
    protected void initViews() {
        // Passes both the substance toolbar and the base toolbar so ToolbarStyler can configure
        // them together with the menu controller.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_fragment_profile_substance;
    }

    static {
        // Array size and slot order must match the indices the two getters use. The name and
        // getter-signature strings identify each property.
        KProperty[] refs = new KProperty[2];
        PropertyReference1Impl substanceToolbarRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceMyProfileFragment.class),
                "substanceToolbar", "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarRef);
        refs[0] = substanceToolbarRef;
        PropertyReference1Impl substanceTitleRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceMyProfileFragment.class),
                "substanceTitleLayout", "getSubstanceTitleLayout()Lcom/ralvevex/barbershop/view/substance/SubstanceTitleLayout;");
        Reflection.property1(substanceTitleRef);
        refs[1] = substanceTitleRef;

        propertyRefs = refs;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: newInstance(7) returns a fragment whose arguments are the bundle built by
         * createArguments(7). Arguments have to be set like this before the fragment is added.
         */
        public final SubstanceMyProfileFragment newInstance(int userId) {
            SubstanceMyProfileFragment fragment = new SubstanceMyProfileFragment();
            fragment.setArguments(BaseMyProfileFragment.Companion.createArguments(userId));
            return fragment;
        }
    }
}

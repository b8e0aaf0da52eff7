/*
 * Renders another user's profile in the substance layout. The name and photo go into a
 * SubstanceTitleLayout, and the screen title goes into a SubstanceToolbarLayout. Argument reading,
 * presenter creation, loading and the send-message button all come from BaseUserProfileFragment.
 * Views are fetched lazily through id-keyed delegates indexed into propertyRefs.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.profile2.UserProfileKt;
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

public final class SubstanceUserProfileFragment extends BaseUserProfileFragment {

    /**
     * Index 0 is the toolbar and index 1 the title layout, matching the static initializer.
     */
    static final KProperty[] propertyRefs;
    public static final Factory Companion = new Factory(null);

    private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this,
            R.id.substance_toolbar);
    private final ReadOnlyProperty substanceTitleLayoutDelegate = FragmentExtensionsKt.view(this,
            R.id.substance_title_layout);
    private HashMap viewCache;

    private final SubstanceTitleLayout getSubstanceTitleLayout() {
        return (SubstanceTitleLayout) substanceTitleLayoutDelegate.getValue(this, propertyRefs[1]);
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
    public void onUserProfileReceived(UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        Timber.d("onUserProfileReceived", new Object[0]);
        // Stored before any view is touched, so the base class's send-message click handler finds
        // a profile even if a later view step throws.
        setUserProfile(userProfile);
        // The empty state is shown before the title layout is filled.
        showEmptyState();
        SubstanceTitleLayout titleLayout = getSubstanceTitleLayout();
        titleLayout.setTitle(UserProfileKt.fullName(userProfile));
        ImageView imageView = titleLayout.getImageView();
        // Fails fast if the title layout has no image view, rather than passing null to loadImage.
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        loadImage(imageView, userProfile.getImageName());
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void setToolbarTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        // The title lands on the substance toolbar, not on the plain toolbar that is also passed
        // to ToolbarStyler.
        getSubstanceToolbar().setTitle(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_substance;
    }

    @Override
    protected void initViews() {
        // Both toolbars are styled together with the menu controller.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    static {
        // Length and order must match the propertyRefs indices used by the two getters.
        KProperty[] refs = new KProperty[2];
        PropertyReference1Impl substanceToolbarRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceUserProfileFragment.class),
                "substanceToolbar", "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarRef);
        refs[0] = substanceToolbarRef;
        PropertyReference1Impl substanceTitleRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceUserProfileFragment.class),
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
         * Example: newInstance(9) carries USER_ID_EXTRA set to 9, which readArguments turns into
         * the id that gets loaded.
         */
        public final SubstanceUserProfileFragment newInstance(int userId) {
            SubstanceUserProfileFragment fragment = new SubstanceUserProfileFragment();
            fragment.setArguments(BaseUserProfileFragment.companion.createArguments(userId));
            return fragment;
        }
    }
}

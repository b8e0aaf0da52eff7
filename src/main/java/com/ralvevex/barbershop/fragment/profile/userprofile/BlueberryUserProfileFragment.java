/*
 * Renders another user's profile in the blueberry layout: a background image, a circular photo and
 * a name text view, with a collapsing toolbar carrying the title. Loading, arguments and the
 * send-message button come from BaseUserProfileFragment. This class only supplies the layout, the
 * toolbar wiring and how a received profile is drawn. Views are fetched lazily through id-keyed
 * delegates, each read with a fixed property reference.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.profile2.UserProfileKt;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class BlueberryUserProfileFragment extends BaseUserProfileFragment {

    /**
     * Slots 0, 1 and 2 belong to the background, photo and name views, and the getters use these
     * exact indices.
     */
    static final KProperty[] propertyRefs;
    public static final Factory Companion = new Factory(null);

    private final ReadOnlyProperty backgroundViewDelegate = FragmentExtensionsKt.view(this,
            R.id.background_image);
    private final ReadOnlyProperty photoViewDelegate = FragmentExtensionsKt.view(this,
            R.id.photo);
    private final ReadOnlyProperty userNameViewDelegate = FragmentExtensionsKt.view(this,
            R.id.user_name);
    private HashMap viewCache;

    private final ImageView getBackgroundView() {
        return (ImageView) backgroundViewDelegate.getValue(this, propertyRefs[0]);
    }

    private final CircleImageView getPhotoView() {
        return (CircleImageView) photoViewDelegate.getValue(this, propertyRefs[1]);
    }

    private final TextView getUserNameView() {
        return (TextView) userNameViewDelegate.getValue(this, propertyRefs[2]);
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
        // Shows the empty state and sets a fixed toolbar background drawable before the profile's
        // own data is applied.
        showEmptyState();
        getBackgroundView().setBackgroundResource(R.drawable.background_profile_toolbar);
        // Storing the profile here is what makes the send-message button usable; until then its
        // click handler throws.
        setUserProfile(userProfile);
        loadImage(getPhotoView(), userProfile.getImageName());
        // The displayed name comes from UserProfileKt.fullName, not from a single field on the
        // profile.
        getUserNameView().setText(UserProfileKt.fullName(userProfile));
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
        // Unlike the substance variants, the title goes on the base toolbar from getToolbar.
        getToolbar().setTitle(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_blueberry;
    }

    @Override
    protected void initViews() {
        // Styles the collapsing toolbar layout and the toolbar together with the menu controller.
        ToolbarStyler.setupCollapsingToolbar(getMenuController(), getCollapsingToolbarLayout(), getToolbar());
    }

    static {
        // Array length and order match the three getters. Each entry names a property and its
        // getter signature.
        KProperty[] refs = new KProperty[3];
        PropertyReference1Impl backgroundViewRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryUserProfileFragment.class),
                "backgroundView", "getBackgroundView()Landroid/widget/ImageView;");
        Reflection.property1(backgroundViewRef);
        refs[0] = backgroundViewRef;
        PropertyReference1Impl photoViewRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryUserProfileFragment.class),
                "photoView", "getPhotoView()Lde/hdodenhof/circleimageview/CircleImageView;");
        Reflection.property1(photoViewRef);
        refs[1] = photoViewRef;
        PropertyReference1Impl userNameViewRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryUserProfileFragment.class),
                "userNameView", "getUserNameView()Landroid/widget/TextView;");
        Reflection.property1(userNameViewRef);
        refs[2] = userNameViewRef;

        propertyRefs = refs;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses the base class's createArguments so the id lands under the key readArguments
         * expects. For example, newInstance(5) loads user 5.
         */
        public final BlueberryUserProfileFragment newInstance(int userId) {
            BlueberryUserProfileFragment fragment = new BlueberryUserProfileFragment();
            fragment.setArguments(BaseUserProfileFragment.companion.createArguments(userId));
            return fragment;
        }
    }
}

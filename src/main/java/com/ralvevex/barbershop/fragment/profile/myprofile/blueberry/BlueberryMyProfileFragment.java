/*
 * Shows a profile in a collapsing-toolbar layout. initViews styles the toolbar and attaches an
 * app-bar offset listener, and showProfile fills in the header image, photo, name, location, lists
 * and button handlers once a profile arrives. View lookups go through lazily bound view delegates,
 * each resolved with the KProperty at a fixed index of the static properties array. The offset
 * listener and applyCollapseState share the isCollapsed flag, so the photo shrinks and the edit
 * menu item appears only when the bar moves into or out of full collapse. Instances are created
 * through Companion.newInstance, which puts the starting tab index in the arguments.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile.blueberry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.profile.AppProfile;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class BlueberryMyProfileFragment extends BaseMyProfileFragment {

    /**
     * Each delegate looks up its view by id in this fragment's layout. The matching getter passes
     * the KProperty at the same index in properties, so the field order, the getter indices and
     * the static-block order must stay aligned.
     */
    private final kotlin.properties.ReadOnlyProperty appBarLayout = FragmentExtensionsKt.view(this, R.id.app_bar_layout);
    private final kotlin.properties.ReadOnlyProperty photoContainer = FragmentExtensionsKt.view(this, R.id.photo_container);
    private final kotlin.properties.ReadOnlyProperty photo = FragmentExtensionsKt.view(this, R.id.photo);
    private final kotlin.properties.ReadOnlyProperty userName = FragmentExtensionsKt.view(this, R.id.user_name);
    private final kotlin.properties.ReadOnlyProperty backgroundImage = FragmentExtensionsKt.view(this, R.id.background_image);
    private final kotlin.properties.ReadOnlyProperty userLocation = FragmentExtensionsKt.view(this, R.id.user_location);
    private final kotlin.properties.ReadOnlyProperty userDataLayout = FragmentExtensionsKt.view(this, R.id.user_data_layout);
    private final kotlin.properties.ReadOnlyProperty logoutProfileButton = FragmentExtensionsKt.view(this, R.id.logout_profile_button);
    private final kotlin.properties.ReadOnlyProperty editProfileButtonLabel = FragmentExtensionsKt.view(this, R.id.edit_profile_button_label);

    /**
     * Optional cache of looked-up views; clearViewCache skips it when it is null.
     */
    private HashMap viewCache;
    /**
     * Becomes true once the app bar reaches full collapse and the collapsed state has been
     * applied. The offset listener reads it so that it acts only on transitions.
     */
    private boolean isCollapsed;

    @Override
    public void clearViewCache()
    {
        HashMap viewCache =this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * super runs first, and then the cached views are dropped so that none outlive the destroyed
     * view hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);

        // The edit item uses a custom action view, whose clicks do not reach onOptionsItemSelected
        // on their own, so the listener forwards them. The menu from getMenuResId must contain
        // menu_item_edit with an action view, or this line throws NullPointerException.
        MenuItem editItem = menu.findItem(R.id.menu_item_edit);
        editItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseMyProfileFragment fragment = BlueberryMyProfileFragment.this;
                MenuItem menuItem = editItem;
                Intrinsics.checkNotNullExpressionValue(menuItem, "editItem");
                fragment.onOptionsItemSelected(menuItem);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showProfile(AppProfile appProfile) {
        Intrinsics.checkNotNullParameter(appProfile, "appProfile");
        Timber.d("onMyProfileReceived", new Object[0]);
        // The fragment is reset to the empty state before it is populated, and the user data block
        // slides up while the images and text are filled in.
        showEmptyState();
        getUserDataLayout().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up));
        loadHeaderImage(appProfile);
        loadImage(getPhoto(), appProfile.getImageName());
        getUserName().setText(appProfile.getFullName());
        getUserLocation().setText(getLocation(appProfile));
        // Every call to showProfile repeats this setup, and setOnClickListener replaces the two
        // button listeners below, so a second profile delivery rebinds the handlers rather than
        // stacking them.
        initRecycler(appProfile);
        showLoadingState();
        initAdapters();
        setupViewPager();
        getLogoutProfileButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Calls showLogout and then showHome on the activity's menu view, in that order.
                MenuView menuView = BlueberryMyProfileFragment.getMenuController(BlueberryMyProfileFragment.this).getMenuView();
                menuView.showLogout();
                menuView.showHome();
            }
        });
        getEditProfileButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MenuView menuView = BlueberryMyProfileFragment.getMenuController(BlueberryMyProfileFragment.this).getMenuView();
                menuView.clearContent();
            }
        });
    }

    @Override
    protected void setToolbarTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        getToolbar().setTitle(title);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the view delegates use, from app_bar_layout through
        // edit_profile_button_label.
        return R.layout.fragment_my_profile_blueberry;
    }

    @Override
    public void initViews() {
        // Styles the collapsing toolbar through the menu controller and then registers the offset
        // listener, so the app bar must already be inflated.
        ToolbarStyler.setupCollapsingToolbar(getMenuController(), getCollapsingToolbarLayout(), getToolbar());
        setupAppBarListener();
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_fragment_profile_blueberry;
    }

    /**
     * Getter indices 0 to 8 follow the delegate field order above and must match the slots filled
     * in the static block.
     */
    private final AppBarLayout getAppBarLayout() {
        return (AppBarLayout) this.appBarLayout.getValue(this, properties[0]);
    }

    private final FrameLayout getPhotoContainer() {
        return (FrameLayout) this.photoContainer.getValue(this, properties[1]);
    }

    private final CircleImageView getPhoto() {
        return (CircleImageView) this.photo.getValue(this, properties[2]);
    }

    private final TextView getUserName() {
        return (TextView) this.userName.getValue(this, properties[3]);
    }

    private final ImageView getBackgroundImageView() {
        return (ImageView) this.backgroundImage.getValue(this, properties[4]);
    }

    private final TextView getUserLocation() {
        return (TextView) this.userLocation.getValue(this, properties[5]);
    }

    private final LinearLayout getUserDataLayout() {
        return (LinearLayout) this.userDataLayout.getValue(this, properties[6]);
    }

    private final View getLogoutProfileButton() {
        return (View) this.logoutProfileButton.getValue(this, properties[7]);
    }

    private final View getEditProfileButton() {
        return (View) this.editProfileButtonLabel.getValue(this, properties[8]);
    }

    private final void setupAppBarListener() {
        getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Worked example: with a total scroll range of 300 px, an offset of -300 gives 1.0
                // and triggers collapse, while -150 gives 0.5 and triggers expansion if the bar
                // was collapsed. A zero range with a zero offset gives NaN, which matches no
                // branch.
                int totalScrollRange = BlueberryMyProfileFragment.getAppBarLayout(BlueberryMyProfileFragment.this).getTotalScrollRange();
                float absOffset = (float) Math.abs(verticalOffset);
                float normalizedScroll = absOffset / ((float) totalScrollRange);
                // On the first full collapse, the photo container shrinks to scale 0 and the edit
                // item is shown.
                if (normalizedScroll == 1.0f && !BlueberryMyProfileFragment.isCollapsed(BlueberryMyProfileFragment.this)) {
                    BlueberryMyProfileFragment.setCollapsed(BlueberryMyProfileFragment.this, 0.0f, true);
                } else if (normalizedScroll < 1.0f && BlueberryMyProfileFragment.isCollapsed(BlueberryMyProfileFragment.this)) {
                    BlueberryMyProfileFragment.setCollapsed(BlueberryMyProfileFragment.this, 1.0f, false);
                } else if (normalizedScroll == 1.0f && BlueberryMyProfileFragment.isCollapsed(BlueberryMyProfileFragment.this)) {
                    MenuItem editMenuItem = BlueberryMyProfileFragment.getEditMenuItem(BlueberryMyProfileFragment.this);
                    if (editMenuItem != null) {
                        editMenuItem.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Static bridges like this one let the anonymous listener classes reach private members and
     * the isCollapsed field.
     */
    public static final AppBarLayout getAppBarLayout(BlueberryMyProfileFragment $this) {
        return $this.getAppBarLayout();
    }

    /**
     * Animates the photo container's scale on both axes, matches the edit item's visibility to the
     * state and records the flag. A null edit item is skipped, so only the scale and the flag
     * change.
     */
    private final void applyCollapseState(float photoScale, boolean isCollapsed) {
        getPhotoContainer().animate().scaleX(photoScale).scaleY(photoScale).start();
        MenuItem editMenuItem = getEditMenuItem();
        if (editMenuItem != null) editMenuItem.setVisible(isCollapsed);
        this.isCollapsed = isCollapsed;
    }

    public static final void setCollapsed(BlueberryMyProfileFragment $this, float photoScale, boolean isCollapsed) {
        $this.applyCollapseState(photoScale, isCollapsed);
    }

    public static final MenuController getMenuController(BlueberryMyProfileFragment $this) {
        return $this.getMenuController();
    }

    public static final MenuItem getEditMenuItem(BlueberryMyProfileFragment $this) {
        return $this.getEditMenuItem();
    }

    private final void loadHeaderImage(AppProfile appProfile) {
        // Loads the profile's background image into the header view, passing
        // background_profile_toolbar as the default drawable.
        ImageLoader imageLoader = getMenuController().getImageLoader();
        ImageView imageView = getBackgroundImageView();
        String backgroundImage = appProfile.getBackgroundImage();
        imageLoader.loadImage(backgroundImage, R.drawable.background_profile_toolbar, imageView);
    }

    public static final boolean isCollapsed(BlueberryMyProfileFragment $this) {
        return $this.isCollapsed;
    }

    /**
     * Holds the KProperty handles for the nine view delegates; the static block fills it before
     * any getter can run.
     */
    static final KProperty[] properties = new KProperty[9];
    public static final Factory Companion;

    /**
     * Builds configured fragment instances and is reached through the static Companion field.
     */
    public final static class Factory
    {
        /**
         * The arguments come from BaseMyProfileFragment's createArguments, and because they are
         * stored as fragment arguments the tab index is kept when Android recreates the fragment.
         */
        public final BlueberryMyProfileFragment newInstance(int profileTabIndex) {
            BlueberryMyProfileFragment myProfileFragment = new BlueberryMyProfileFragment();
            Bundle argument = BaseMyProfileFragment.Companion.createArguments(profileTabIndex);
            myProfileFragment.setArguments(argument);
            return myProfileFragment;
        }

        private Factory() {
        }

        /**
         * Public constructor that takes an unused marker; the static block calls it with null to
         * build Companion.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        // Each reference carries the property name and getter signature reported to Kotlin
        // reflection, and its array slot must match the getter index.
        PropertyReference1Impl appBarLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "appBarLayout", "getAppBarLayout()Lcom/google/android/material/appbar/AppBarLayout;");
        Reflection.property1(appBarLayoutProperty);
        properties[0] = appBarLayoutProperty;
        PropertyReference1Impl photoContainerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "photoContainerFl", "getPhotoContainerFl()Landroid/widget/FrameLayout;");
        Reflection.property1(photoContainerProperty);
        properties[1] = photoContainerProperty;
        PropertyReference1Impl photoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "photoIv", "getPhotoIv()Lde/hdodenhof/circleimageview/CircleImageView;");
        Reflection.property1(photoProperty);
        properties[2] = photoProperty;
        PropertyReference1Impl userNameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "userNameTv", "getUserNameTv()Landroid/widget/TextView;");
        Reflection.property1(userNameProperty);
        properties[3] = userNameProperty;
        PropertyReference1Impl backgroundImageProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "backgroundIv", "getBackgroundIv()Landroid/widget/ImageView;");
        Reflection.property1(backgroundImageProperty);
        properties[4] = backgroundImageProperty;
        PropertyReference1Impl userLocationProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "userLocationTv", "getUserLocationTv()Landroid/widget/TextView;");
        Reflection.property1(userLocationProperty);
        properties[5] = userLocationProperty;
        PropertyReference1Impl userDataLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "userDataLl", "getUserDataLl()Landroid/widget/LinearLayout;");
        Reflection.property1(userDataLayoutProperty);
        properties[6] = userDataLayoutProperty;
        PropertyReference1Impl logoutProfileButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "logOutProfileBtn", "getLogOutProfileBtn()Landroid/view/View;");
        Reflection.property1(logoutProfileButtonProperty);
        properties[7] = logoutProfileButtonProperty;
        PropertyReference1Impl editProfileButtonLabelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyProfileFragment.class), "editProfileBtn", "getEditProfileBtn()Landroid/view/View;");
        Reflection.property1(editProfileButtonLabelProperty);
        properties[8] = editProfileButtonLabelProperty;
        // Companion is created last, after every property slot has been filled.
        Companion = new Factory(null);
    }
}

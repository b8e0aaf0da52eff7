/*
 * One look of the about-us screen, built around a collapsing app bar. initViews finds the views
 * and registers the fragment as the app bar's offset listener. onViewCreated then styles the
 * collapsing toolbar. bindAppDetails and the setters fill in the logo, cover image, name, open
 * status and timetable visibility. onOffsetChanged allows pull-to-refresh only while the bar is
 * fully expanded, and scales the logo down or up when the bar crosses an offset of -100. The
 * appBarCollapsed flag records which of those animations ran last. Every view field is set in
 * initViews, and reading one earlier throws an uninitialized-property exception.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.details.AppDetailsModel;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlueberryAboutUsFragment extends BaseAboutUsFragment {

    private Toolbar toolbar;
    private ImageView appBackgroundView;
    private ImageView appLogoView;
    private TextView appNameView;
    private AppBarLayout appBar;
    private LinearLayout businessTermsContainer;
    private FrameLayout timetableLabelsContainer;
    /**
     * True from the shrink animation until the grow animation. Without it, every offset callback
     * past the threshold would start the same animation again.
     */
    private boolean appBarCollapsed;
    private HashMap viewCache;

    /**
     * Static factory that callers use to build instances with the right arguments.
     */
    public static final BlueberryAboutUsFragment.Factory FACTORY = new BlueberryAboutUsFragment.Factory(null);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already dispatches to this override, so clearing the emptied map again changes
        // nothing.
        this.clearViewCache();
        // The recreated view starts with a full-scale logo, so the shrink must be able to run again.
        this.appBarCollapsed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cleared when the fragment itself is destroyed, so an instance never keeps a
        // collapsed state into a later view.
        this.appBarCollapsed = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The toolbar field is read only after super.onViewCreated, so the base class must have
        // run initViews by this point. Otherwise the check below throws.
        MenuController menuController = this.getMenuController();
        CollapsingToolbarLayout toolbarLayout = this.getToolbarLayout();
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        ToolbarStyler.setupCollapsingToolbar(menuController, toolbarLayout, toolbar);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        // An offset of 0 means the bar is fully expanded. Any scroll into the bar gives a negative
        // offset and turns swipe-to-refresh off until the bar is expanded again.
        this.getSwipeRefreshLayout().setEnabled(verticalOffset == 0);
        // Hides the logo once the app bar is collapsed past the threshold and shows it again on expanding
        if (verticalOffset < -100 && !this.appBarCollapsed) {
            ImageView appLogoView = this.appLogoView;
            if (appLogoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appLogoView");
                throw null;
            }
            // For example, at -150 with the flag false the logo scales to 0 and the flag is set,
            // so callbacks at -180 or -200 start nothing new. Back at -80, the second branch
            // scales the logo to 1 and clears the flag. At exactly -100 the logo stays visible.
            appLogoView.animate().scaleX(0.0F).scaleY(0.0F).start();
            this.appBarCollapsed = true;
        } else if (verticalOffset >= -100 && this.appBarCollapsed) {
            ImageView appLogoView = this.appLogoView;
            if (appLogoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appLogoView");
                throw null;
            }
            appLogoView.animate().scaleX(1.0F).scaleY(1.0F).start();
            this.appBarCollapsed = false;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_blueberry_about_us;
    }

    @Override
    protected void initViews(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        // Each lookup is checked for null, so a layout that lacks any of these ids throws here
        // instead of failing later in a bind method.
        View view = root.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.toolbar)");
        this.toolbar = (Toolbar) view;
        view = root.findViewById(R.id.app_background_iv);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.app_background_iv)");
        this.appBackgroundView = (ImageView) view;
        view = root.findViewById(R.id.app_logo_iv);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.app_logo_iv)");
        this.appLogoView = (ImageView) view;
        view = root.findViewById(R.id.app_name_tv);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.app_name_tv)");
        this.appNameView = (TextView) view;
        view = root.findViewById(R.id.appbar);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.appbar)");
        this.appBar = (AppBarLayout) view;
        view = root.findViewById(R.id.business_terms_container);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.business_terms_container)");
        this.businessTermsContainer = (LinearLayout) view;
        view = root.findViewById(R.id.timetable_labels_container);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.timetable_labels_container)");
        this.timetableLabelsContainer = (FrameLayout) view;
        AppBarLayout appBar = this.appBar;
        if (appBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBar");
            throw null;
        }

        // Hands this fragment, an OnOffsetChangedListener through AboutUsView, to the app bar.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void bindAppDetails(AppDetailsModel appDetails) {
        Intrinsics.checkNotNullParameter(appDetails, "appDetails");
        // The loader comes from the menu controller, and the same loader serves both the logo and
        // the cover image below.
        ImageLoader imageLoader = this.getMenuController().getImageLoader();
        ImageView appLogoView = this.appLogoView;
        if (appLogoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appLogoView");
            throw null;
        }
        // The icon name is passed to the loader unchecked, whereas the cover image name is tested
        // first.
        imageLoader.loadImage(appDetails.getImageIconName(),
                R.drawable.round_image_placeholder, appLogoView);
        String imageName = appDetails.getCoverImage();
        // A null or empty cover name skips the loader and sets a fixed background drawable. Any
        // other name is loaded into the view with a rectangular placeholder resource.
        if (imageName == null || imageName.length() == 0) {
            ImageView appBackgroundView = this.appBackgroundView;
            if (appBackgroundView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appBackgroundView");
                throw null;
            }
            appBackgroundView.setBackgroundResource(R.drawable.about_logo_background);
        } else {
            ImageView appBackgroundView = this.appBackgroundView;
            if (appBackgroundView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appBackgroundView");
                throw null;
            }
            imageLoader.loadImage(imageName,
                    R.drawable.image_placeholder, appBackgroundView);
        }

        FrameLayout timetableLabelsContainer = this.timetableLabelsContainer;
        if (timetableLabelsContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timetableLabelsContainer");
            throw null;
        }
        // The timetable labels are made visible only when at least one daily schedule exists. The
        // $default form of the helper fills its other parameters with their default values.
        ViewKt.visibleIf$default(timetableLabelsContainer, !appDetails.getDailySchedules().isEmpty(), 0, null, null, 14, null);
    }

    @Override
    protected void setOpenStatus(boolean isOpen) {
        TextView statusView = this.getStatusTv();
        // Made visible on every call, so the status appears as soon as the first open or closed
        // value arrives.
        ViewKt.visible(statusView);
        Context context;
        int colorRes;
        if (isOpen) {
            statusView.setText(R.string.OPEN_NOW);
            context = statusView.getContext();
            colorRes = R.color.free_color;
        } else {
            statusView.setText(R.string.CLOSED_NOW);
            context = statusView.getContext();
            colorRes = R.color.text_red_accent;
        }

        // ContextCompat.getColor resolves the color resource on every supported API level,
        // including those before Context.getColor existed. Open is shown in free_color and closed
        // in text_red_accent.
        statusView.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
    }

    @Override
    protected void onAppDescriptionEmpty() {
        LinearLayout businessTermsContainer = this.businessTermsContainer;
        if (businessTermsContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("businessTermsContainer");
            throw null;
        }
        // Hides the whole business-terms container. The Substance variant hides only the text
        // view.
        ViewKt.gone(businessTermsContainer);
    }

    @Override
    protected void setAppName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        TextView appNameView = this.appNameView;
        if (appNameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appNameView");
            throw null;
        }
        appNameView.setText(name);
    }

    @Override
    protected void setToolbarTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        toolbar.setTitle(title);
    }

    @Override
    public void clearViewCache() {
        // Overrides the base version with this class's own map. The base onDestroyView reaches
        // this override through dynamic dispatch.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final class Factory {
        /**
         * The app id goes into the arguments that onViewCreated reads (0 means this app).
         */
        public final BlueberryAboutUsFragment newInstance(int appId) {
            BlueberryAboutUsFragment fragment = new BlueberryAboutUsFragment();
            // The base class's companion builds the argument Bundle.
            // SubstanceAboutUsFragment.Factory uses the same helper, so both variants read the
            // same keys.
            fragment.setArguments(BaseAboutUsFragment.companion.createArguments(appId));
            return fragment;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

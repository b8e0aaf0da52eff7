/*
 * Another look of the about-us screen, built on custom title and toolbar layouts instead of a
 * collapsing app bar. initViews finds the views, tints the business-terms text and its start icon
 * with the brand color, and styles the substance toolbar. bindAppDetails puts the first location's
 * address and the app image into the title layout. It also shows the timetable card only when
 * schedules exist. App bar offsets arrive through the listener interface but change nothing on
 * this screen.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model.details.AppDetailsModel;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.substance.SubstanceTitleLayout;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubstanceAboutUsFragment extends BaseAboutUsFragment {
    private Toolbar toolbar;
    private SubstanceTitleLayout titleLayout;
    private CardView timetableContainer;
    private HashMap viewCache;

    /**
     * Static factory used to build instances with the arguments the base class reads.
     */
    public static final Factory Companion = new Factory(null);

    @Override
    public void onDestroyView() {
        // super.onDestroyView already reaches this override, so the cache is cleared twice.
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are ignored here, so unlike the Blueberry variant, neither swipe-to-refresh nor
        // any view reacts to the app bar.
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_substance_about_us;
    }

    @Override
    protected void initViews(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        View view = root.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.toolbar)");
        this.toolbar = (Toolbar) view;
        view = root.findViewById(R.id.substance_title_layout);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.substance_title_layout)");
        this.titleLayout = (SubstanceTitleLayout) view;
        view = root.findViewById(R.id.timetable_container);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.timetable_container)");
        this.timetableContainer = (CardView) view;
        // The brand color from the menu controller goes to the text here and to its start drawable
        // below, so both always match.
        this.getBusinessTermsTv().setTextColor(this.getMenuController().getBrandColor());
        // Index 0 of getCompoundDrawablesRelative is the start drawable. The check throws if the
        // layout gives this text view no start drawable.
        Drawable drawable = this.getBusinessTermsTv().getCompoundDrawablesRelative()[0];
        Intrinsics.checkNotNullExpressionValue(drawable, "businessTermsTv.compoundDrawablesRelative[0]");
        DrawableExtensionsKt.tintDrawable(drawable, this.getMenuController().getBrandColor());
        // A missing substance_toolbar id surfaces as a null that the expression check two lines
        // down throws on.
        SubstanceToolbarLayout substanceToolbar = (SubstanceToolbarLayout) root.findViewById(R.id.substance_toolbar);
        MenuController menuController = this.getMenuController();
        Intrinsics.checkNotNullExpressionValue(substanceToolbar, "substanceToolbar");
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // The toolbar passed in was assigned at the top of this method, so initViews needs no
        // other ordering for it.
        ToolbarStyler.setupSubstanceToolbar(menuController, substanceToolbar, toolbar);
    }

    @Override
    protected void bindAppDetails(AppDetailsModel appDetails) {
        Intrinsics.checkNotNullParameter(appDetails, "appDetails");
        SubstanceTitleLayout titleLayout = this.titleLayout;
        if (titleLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleLayout");
            throw null;
        }
        // Needs at least one location: get(0) on an empty list throws before any image is loaded
        // or the timetable visibility is set.
        titleLayout.setLocation(((Location) appDetails.getLocations().get(0)).getAddress());
        ImageLoader imageLoader = this.getMenuController().getImageLoader();
        SubstanceTitleLayout imageTitleLayout = this.titleLayout;
        if (imageTitleLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleLayout");
            throw null;
        }
        ImageView imageView = imageTitleLayout.getImageView();
        Intrinsics.checkNotNullExpressionValue(imageView, "titleLayout.imageView");
        // Loads getImageName into the title layout's own image view. The Blueberry variant uses
        // getImageIconName and getCoverImage instead.
        imageLoader.loadImage(appDetails.getImageName(),
                R.drawable.image_placeholder, imageView);
        CardView timetableContainer = this.timetableContainer;
        if (timetableContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timetableContainer");
            throw null;
        }
        // The timetable card is shown only when the schedule list is non-empty. The same helper
        // call appears in the Blueberry variant.
        ViewKt.visibleIf$default(timetableContainer, !appDetails.getDailySchedules().isEmpty(), 0, null, null, 14, null);
    }

    @Override
    protected void setOpenStatus(boolean isOpen) {
        TextView statusView = this.getStatusTv();
        ViewKt.visible(statusView);
        // Only the text changes here. The text color is left as it is, whereas the Blueberry
        // variant colors open and closed differently.
        statusView.setText(isOpen ? R.string.OPEN_NOW : R.string.CLOSED_NOW);
    }

    @Override
    protected void onAppDescriptionEmpty() {
        // Hides just the text view. The Blueberry variant hides a whole container.
        ViewKt.gone(this.getBusinessTermsTv());
    }

    @Override
    protected void setAppName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        SubstanceTitleLayout titleLayout = this.titleLayout;
        if (titleLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleLayout");
            throw null;
        }
        // The name goes into the title layout, while setToolbarTitle sets the separate toolbar
        // title.
        titleLayout.setTitle(name);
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
        // Overrides the base version with this class's own map, which the base onDestroyView
        // reaches through dynamic dispatch.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final class Factory {
        /**
         * Same arguments as BlueberryAboutUsFragment.Factory.
         */
        public final SubstanceAboutUsFragment newInstance(int appId) {
            SubstanceAboutUsFragment fragment = new SubstanceAboutUsFragment();
            // Uses the same argument helper as BlueberryAboutUsFragment.Factory, so either variant
            // can be swapped in for a given app id.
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

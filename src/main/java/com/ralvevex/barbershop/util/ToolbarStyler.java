/*
 * Prepares an app Toolbar for an activity that a MenuController provides. Every variant ends in
 * setupBasicToolbar, which installs the toolbar as the activity's support action bar and then
 * hands it to the controller. The other variants add styling around it, taken from the
 * controller's brand gradient or toolbar color.
 */
package com.ralvevex.barbershop.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradientKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarStyler {

    public static final void setupBasicToolbar(
            @NotNull MenuController menuController,
            @NotNull Toolbar toolbar
    ) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        menuController.getActivity().setSupportActionBar(toolbar);

        menuController.setToolbar(toolbar);
    }
                                 
    public static final void setupSubstanceToolbar(
            @NotNull MenuController menuController,
            @NotNull SubstanceToolbarLayout substanceToolbar,
            @NotNull Toolbar toolbar
    ) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(substanceToolbar, "substanceToolbar");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // The title is blanked before the toolbar is installed. The gradient goes on the
        // SubstanceToolbarLayout, not on the toolbar itself.
        toolbar.setTitle((CharSequence)"");
        setupBasicToolbar(menuController, toolbar);
        substanceToolbar.setBackgroundGradient(menuController.getBrandGradient());
    }

    public static final void setupCollapsingToolbar(
            @NotNull MenuController menuController,
            @NotNull CollapsingToolbarLayout collapsingToolbar,
            @NotNull Toolbar toolbar
    ) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(collapsingToolbar, "collapsingToolbar");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // One color from the controller fills both the collapsed-state content scrim and the
        // status bar scrim, so the two match when the layout collapses.
        int scrimColor = menuController.getToolbarColor();
        setupBasicToolbar(menuController, toolbar);
        // The collapsing layout's own title is turned off, which leaves the title to the toolbar.
        collapsingToolbar.setTitleEnabled(false);
        collapsingToolbar.setContentScrimColor(scrimColor);
        collapsingToolbar.setStatusBarScrimColor(scrimColor);
        // -1 is 0xFFFFFFFF, opaque white; ToolbarTinter applies it to the toolbar's icons.
        ToolbarTinter.tintToolbar(toolbar, -1);
    }

    public static final void setupBrandedToolbar(
            @NotNull MenuController menuController,
            @NotNull Toolbar toolbar
    ) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // The brand gradient's colors run diagonally from top-left to bottom-right, under a white
        // title and a white back arrow.
        toolbar.setBackground((Drawable) (new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                BrandGradientKt.toColorArray(
                        menuController.getBrandGradient()
                )
        )));
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setupBasicToolbar(menuController, toolbar);
    }

    public static final void setupGradientToolbar(
            @NotNull MenuController menuController,
            @NotNull Toolbar toolbar
    ) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // The same gradient running from bottom to top, with the title and icons left as they are.
        toolbar.setBackground((Drawable) (new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                BrandGradientKt.toColorArray(
                        menuController.getBrandGradient()
                )
        )));
        setupBasicToolbar(menuController, toolbar);
    }
}

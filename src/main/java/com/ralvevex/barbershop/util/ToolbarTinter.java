/*
 * Recolors the icons of a Toolbar by walking its direct children. Image buttons have their
 * drawable tinted through DrawableExtensionsKt, and icons inside an action menu get a MULTIPLY
 * color filter. The title and subtitle text colors are set to the same color.
 */
package com.ralvevex.barbershop.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTinter {
                                        
    public static final void tintToolbar(@NotNull Toolbar toolbarView, final int color) {
        Intrinsics.checkNotNullParameter(toolbarView, "toolbarView");
        // MULTIPLY keeps each icon pixel's color multiplied by the filter color. White, -1, leaves
        // icons as they were, and opaque black turns them black.
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        int childCount = toolbarView.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            final View v = toolbarView.getChildAt(i);
            if (v instanceof ImageButton) {
               Drawable drawable = ((ImageButton)v).getDrawable();
               Intrinsics.checkNotNullExpressionValue(drawable, "view.drawable");
               DrawableExtensionsKt.tintDrawable(drawable, color);
            } else if (v instanceof ActionMenuView) {
      
               ActionMenuView actionMenuView = (ActionMenuView)v;
               int menuChildCount = actionMenuView.getChildCount();

               for(int j = 0; j < menuChildCount; ++j) {
                  final View innerView = actionMenuView.getChildAt(j);
                  if (innerView instanceof ActionMenuItemView) {
                     // Each menu item holds up to four compound drawables: left, top, right and
                     // bottom. Empty slots are null and are skipped.
                     int drawableCount = ((ActionMenuItemView)innerView).getCompoundDrawables().length;

                     for(int index = 0; index < drawableCount; ++index) {
                        if (((ActionMenuItemView)innerView).getCompoundDrawables()[index] != null) {
                           // The index is copied to an effectively final local so the posted task
                           // can capture it. The task looks the drawable up again when it runs.
                           final int k = index;
                           // The filter is applied later from the view's message queue rather than
                           // at once.
                           innerView.post((Runnable) (new Runnable() {
                               @Override
                               public final void run() {
                                   Drawable compoundDrawable = ((ActionMenuItemView)innerView).getCompoundDrawables()[k];
                                   Intrinsics.checkNotNullExpressionValue(compoundDrawable, "innerView.compoundDrawables[k]");
                                   compoundDrawable.setColorFilter(colorFilter);
                               }

                           }));
                        }
                     }
                  }
               }
            }

            toolbarView.setTitleTextColor(color);
            toolbarView.setSubtitleTextColor(color);
        }
    }
}

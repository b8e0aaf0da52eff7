/*
 * Builds checkbox drawables that swap artwork with the checked state. Each factory loads a plain
 * and a selected drawable, passes only the selected one to DrawableExtensionsKt.tintDrawable with
 * selectedTint, and packs both into a StateListDrawable. The two factories differ only in which
 * drawable resources they load.
 */
package com.ralvevex.barbershop.util.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CheckDrawables {

    public final static StateListDrawable checkBoxDrawable(Context context, int selectedTint) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Drawable checkBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_section_check_box);
        Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_section_selected_check_box);
        // ContextCompat.getDrawable may return null, so tinting is skipped in that case, and the
        // null still goes into the state list.
        if (selectedDrawable != null)
            DrawableExtensionsKt.tintDrawable(selectedDrawable, selectedTint);
        StateListDrawable resultDrawable = new StateListDrawable();
        // StateListDrawable takes the first entry whose state set matches. A checked view matches
        // this entry, and any unchecked view matches the next one through the negated state.
        resultDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        resultDrawable.addState(new int[]{-android.R.attr.state_checked}, checkBoxDrawable);
        resultDrawable.addState(new int[]{android.R.attr.state_enabled}, checkBoxDrawable);
        return resultDrawable;
    }

    public final static StateListDrawable blueberryCheckDrawable(Context context, int selectedTint) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_blueberry_check_normal);
        Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_blueberry_check_checked);
        if (selectedDrawable != null)
            DrawableExtensionsKt.tintDrawable(selectedDrawable, selectedTint);
        StateListDrawable resultDrawable = new StateListDrawable();
        resultDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        resultDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
        resultDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        return resultDrawable;
    }
}

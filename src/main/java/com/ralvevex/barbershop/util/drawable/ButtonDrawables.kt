/*
 * Builds Android button backgrounds and text colors. Most functions load a shape resource, mutate
 * it, recolor it and wrap it in a StateListDrawable, where the order of the state rows decides
 * which picture shows. Two functions build layered gradient outlines in code instead of from a
 * resource. The overloads near the end take a default-argument mask, fall back to the same
 * defaults the Kotlin signatures declare, and then delegate to the builders above. Gradient colors
 * always come from BrandGradient.toColorArray(), and sizes come from resources.dpToPx.
 */
@file:JvmName("ButtonDrawables")

package com.ralvevex.barbershop.util.drawable

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.Button
import androidx.annotation.DrawableRes
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient
import com.ralvevex.barbershop.appconfig.gradient.toColorArray
import com.ralvevex.barbershop.util.android.colorizeBackgroundShape
import com.ralvevex.barbershop.util.android.colorizeBackgroundStroke
import com.ralvevex.barbershop.util.dpToPx

fun colorStateList(color: Int): ColorStateList {
    // A ColorStateList uses the first row that matches, so the order matters. Disabled, pressed
    // and focused all give white, and only an enabled view with none of those states gets color.
    // Putting the enabled row first would let it win while the button is pressed.
    val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
    )

    val colors = intArrayOf(
            Color.WHITE,
            Color.WHITE,
            Color.WHITE,
            color
    )

    // states[i] pairs with colors[i], so both arrays must keep the same length and order.
    return ColorStateList(states, colors)
}

fun borderedButtonDrawable(resources: Resources, color: Int): StateListDrawable {
    val state = StateListDrawable()

    // mutate() gives this drawable its own state, so changing its stroke doesn't recolor other
    // drawables loaded from the same resource. The cast fails at runtime unless the resource
    // inflates to a GradientDrawable. setStroke takes its width in pixels, so the border is 3 px
    // on every screen density.
    val normal = resources.getDrawable(R.drawable.bordered_button_normal).mutate() as GradientDrawable
    normal.setStroke(3, color)

    val pressed = resources.getDrawable(R.drawable.bordered_button_pressed).mutate() as GradientDrawable
    pressed.setStroke(3, color)
    // The pressed face is filled with the border color, so it shows as a solid block, while the
    // normal face keeps the resource's own fill.
    pressed.setColor(color)

    // Same first-match order as colorStateList: disabled, pressed and focused show the filled
    // face, and only an idle enabled button shows the outline.
    state.addState(intArrayOf(-android.R.attr.state_enabled), pressed)
    state.addState(intArrayOf(android.R.attr.state_pressed), pressed)
    state.addState(intArrayOf(android.R.attr.state_focused), pressed)
    state.addState(intArrayOf(android.R.attr.state_enabled), normal)

    return state
}

@JvmOverloads
fun solidButtonDrawable(resources: Resources, color: Int, strokeWidth: Int = 0x00, strokeColor: Int = 0x00,
                        drawableRes: Int = R.drawable.btn_violet_dreems): StateListDrawable {
    val state = StateListDrawable()

    // One mutated drawable backs all four states, so the button looks the same in each. The
    // defaults 0 and 0x00 give a zero-width stroke whose ARGB color is fully transparent.
    val drawable = resources.getDrawable(drawableRes).mutate() as GradientDrawable
    drawable.setColor(color)
    drawable.setStroke(strokeWidth, strokeColor)

    state.addState(intArrayOf(-android.R.attr.state_enabled), drawable)
    state.addState(intArrayOf(android.R.attr.state_pressed), drawable)
    state.addState(intArrayOf(android.R.attr.state_focused), drawable)
    state.addState(intArrayOf(android.R.attr.state_enabled), drawable)

    return state
}

@JvmOverloads
fun gradientButtonDrawable(resources: Resources, gradient: BrandGradient,
                           @DrawableRes drawableRes: Int = R.drawable.substance_button,
                           gradientOrientation: GradientDrawable.Orientation
                           = GradientDrawable.Orientation.TL_BR): StateListDrawable {
    val state = StateListDrawable()
    @Suppress("CAST_NEVER_SUCCEEDS")
    val drawable = resources.getDrawable(drawableRes).mutate() as GradientDrawable
    // Turns the resource into a linear gradient along gradientOrientation, which by default is
    // TL_BR (top-left to bottom-right). setStroke(0, 0) replaces any stroke the resource declares
    // with a zero-width transparent one.
    drawable.run {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = gradientOrientation
        colors = gradient.toColorArray()
        setStroke(0, 0)
    }

    state.run {
        addState(intArrayOf(-android.R.attr.state_enabled), drawable)
        addState(intArrayOf(android.R.attr.state_pressed), drawable)
        addState(intArrayOf(android.R.attr.state_focused), drawable)
        addState(intArrayOf(android.R.attr.state_enabled), drawable)
    }

    return state
}

@JvmOverloads
fun layeredGradientButtonDrawable(resources: Resources, gradient: BrandGradient,
                                  gradientOrientation: GradientDrawable.Orientation
                                  = GradientDrawable.Orientation.TL_BR): StateListDrawable {
    val state = StateListDrawable()
    // Outer layer: the full gradient with 5dp corners, filling the whole bounds.
    val background = GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = gradientOrientation
        colors = gradient.toColorArray()
        setStroke(0, 0)

        cornerRadius = resources.dpToPx(5f).toFloat()
    }
    // Inner layer: opaque white with 4dp corners. The literal 0xFFFFFFFF is a Long because it
    // exceeds Int range, hence toInt().
    val overlay = GradientDrawable().apply {
        setColor(0xFFFFFFFF.toInt())
        cornerRadius = resources.dpToPx(4f).toFloat()
    }

    // Layer 1 is the white overlay, and insetting it by strokeWidth on all four sides leaves a
    // gradient ring of that width around it. If dpToPx(2f) returns 4, a 100x40 px button shows a
    // 92x32 px white face inside a 4 px gradient border.
    val strokeWidth = resources.dpToPx(2f)
    val layerDrawable = LayerDrawable(arrayOf(background, overlay)).apply {
        setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
    }

    // One layer drawable serves every state, so pressing doesn't change the picture.
    state.run {
        addState(intArrayOf(-android.R.attr.state_enabled), layerDrawable)
        addState(intArrayOf(android.R.attr.state_pressed), layerDrawable)
        addState(intArrayOf(android.R.attr.state_focused), layerDrawable)
        addState(intArrayOf(android.R.attr.state_enabled), layerDrawable)
    }

    return state
}

/**
 * Applies the fill, then the stroke, then the text color; the first two go through the colorize
 * extension functions.
 */
fun styleButton(button: Button, backgroundColor: Int, strokeColor: Int, textColor: Int) {
    button.colorizeBackgroundShape(backgroundColor)
    button.colorizeBackgroundStroke(strokeColor)
    button.setTextColor(textColor)
}

fun filledButtonDrawable(resources: Resources, color: Int): StateListDrawable {
    val state = StateListDrawable()

    // Same pattern as solidButtonDrawable but loaded from filled_rounded_button, with the stroke
    // forced to zero width and transparent.
    val drawable = resources.getDrawable(R.drawable.filled_rounded_button).mutate() as GradientDrawable
    drawable.setColor(color)
    drawable.setStroke(0, 0)

    state.addState(intArrayOf(-android.R.attr.state_enabled), drawable)
    state.addState(intArrayOf(android.R.attr.state_pressed), drawable)
    state.addState(intArrayOf(android.R.attr.state_focused), drawable)
    state.addState(intArrayOf(android.R.attr.state_enabled), drawable)

    return state
}

fun selectableGradientButtonDrawable(resources: Resources, gradient: BrandGradient,
                                     gradientOrientation: GradientDrawable.Orientation
                                       ): StateListDrawable {
    val state = StateListDrawable()
    // The selected state is a gradient ring around a white face, built like
    // layeredGradientButtonDrawable; the unselected state is the bare gradient.
    val backgroundActive = GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = gradientOrientation
        colors = gradient.toColorArray()
        cornerRadius = resources.dpToPx(5f).toFloat()
    }
    val overlayActive = GradientDrawable().apply {
        setColor(0xFFFFFFFF.toInt())
        cornerRadius = resources.dpToPx(4f).toFloat()
    }
    // A second gradient object is built rather than reusing backgroundActive. A Drawable keeps a
    // single set of bounds and callback, and this one is shown on its own while backgroundActive
    // sits inside the LayerDrawable.
    val backgroundInactive = GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = gradientOrientation
        colors = gradient.toColorArray()
        cornerRadius = resources.dpToPx(5f).toFloat()
    }

    val strokeWidth = resources.dpToPx(2f)
    val layerDrawableActive = LayerDrawable(arrayOf(backgroundActive, overlayActive)).apply {
        setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
    }

    // Only the selected flag chooses the picture here; pressed, focused and enabled have no rows.
    // "Selected" and "not selected" between them match every state set.
    state.run {
        addState(intArrayOf(android.R.attr.state_selected), layerDrawableActive)
        addState(intArrayOf(-android.R.attr.state_selected), backgroundInactive)
    }

    return state
}

/*
 * The Java callers' forms of the drawables above. Kotlin's default-argument mask marks the
 * parameters left at their defaults: bit 4 the third parameter, bit 8 the fourth, bit 16 the fifth.
 */
@JvmName("solidButtonDrawable\$default")
fun solidButtonDrawableShortMasked(resources: Resources, color: Int, strokeWidth: Int, strokeColor: Int?, mask: Int, marker: Any?) =
        solidButtonDrawable(resources, color, if (mask and 4 != 0) 0 else strokeWidth, if (mask and 8 != 0) 0 else strokeColor ?: 0)

/**
 * Same arguments and result as the "$default" form. With mask 12 both the stroke width and color
 * fall back to 0, with mask 4 only the width does, and a null strokeColor also becomes 0.
 * drawableRes always stays at btn_violet_dreems.
 */
@JvmName("solidButtonDrawable")
fun solidButtonDrawableWithMask(resources: Resources, color: Int, strokeWidth: Int, strokeColor: Int?, mask: Int, marker: Any?) =
        solidButtonDrawableShortMasked(resources, color, strokeWidth, strokeColor, mask, marker)

/**
 * Another JVM name for the same masked call, so it builds the identical solid drawable.
 */
@JvmName("createButtonBackground")
fun createButtonBackground(resources: Resources, color: Int, strokeWidth: Int, strokeColor: Int?, mask: Int, marker: Any?) =
        solidButtonDrawableShortMasked(resources, color, strokeWidth, strokeColor, mask, marker)

/**
 * Solid fill from filled_rounded_button, with no stroke.
 */
fun createColorBackground(resources: Resources, color: Int) = filledButtonDrawable(resources, color)

/**
 * Bit 4 restores substance_button and bit 8 restores TL_BR, and a null orientation also gives
 * TL_BR. For example, mask 8 with LEFT_RIGHT still yields TL_BR, while mask 0 with LEFT_RIGHT
 * keeps LEFT_RIGHT.
 */
@JvmName("solidButtonDrawable")
fun solidGradientButtonDrawable(resources: Resources, gradient: BrandGradient, drawableRes: Int,
                                orientation: GradientDrawable.Orientation?, mask: Int, marker: Any?) =
        gradientButtonDrawable(resources, gradient, if (mask and 4 != 0) R.drawable.substance_button else drawableRes,
                if (mask and 8 != 0 || orientation == null) GradientDrawable.Orientation.TL_BR else orientation)

/**
 * Passes the same arguments straight to the masked gradient form above.
 */
@JvmName("createGradientBackground")
fun createGradientBackground(resources: Resources, gradient: BrandGradient, drawableRes: Int,
                             orientation: GradientDrawable.Orientation?, mask: Int, marker: Any?) =
        solidGradientButtonDrawable(resources, gradient, drawableRes, orientation, mask, marker)

/**
 * Always uses substance_button; the orientation falls back to TL_BR only when it is null.
 */
@JvmName("gradientButtonDrawable")
fun gradientButtonDrawableWithMask(resources: Resources, gradient: BrandGradient, orientation: GradientDrawable.Orientation?,
                                   mask: Int, marker: Any?) =
        gradientButtonDrawable(resources, gradient, gradientOrientation = orientation ?: GradientDrawable.Orientation.TL_BR)

/**
 * Under the JVM name filledButtonDrawable, this returns the substance_button gradient from
 * gradientButtonDrawableWithMask, not the filled_rounded_button shape.
 */
@JvmName("filledButtonDrawable")
fun filledGradientButtonDrawable(resources: Resources, gradient: BrandGradient, orientation: GradientDrawable.Orientation?,
                                 mask: Int, marker: Any?) = gradientButtonDrawableWithMask(resources, gradient, orientation, mask, marker)

/**
 * Uses the default drawable resource with the caller's orientation.
 */
fun gradientDrawable(resources: Resources, gradient: BrandGradient, orientation: GradientDrawable.Orientation) =
        gradientButtonDrawable(resources, gradient, gradientOrientation = orientation)

/**
 * The result is the outlined drawable from borderedButtonDrawable for color.
 */
@JvmName("secondaryButtonDrawable")
fun secondaryButtonDrawable(resources: Resources, color: Int, orientation: Any?, mask: Int, marker: Any?) =
        borderedButtonDrawable(resources, color)

/**
 * Uses both defaults: substance_button and TL_BR.
 */
@JvmName("solidButtonDrawable")
fun solidGradientButtonDrawable(resources: Resources, gradient: BrandGradient) = gradientButtonDrawable(resources, gradient)

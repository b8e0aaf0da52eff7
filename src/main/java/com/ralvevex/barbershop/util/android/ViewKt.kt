/*
 * View helpers for visibility, background colouring, one-shot pre-draw callbacks and id-based
 * property delegates. Helpers that recolour the existing background cast it to GradientDrawable
 * and call mutate first, so the change stays off other views sharing that drawable's state.
 * colorizeGradientView instead replaces the background with a new linear gradient. visibleIf is
 * the central visibility switch, and the masked functions at the end give Java callers Kotlin's
 * default-argument form of it.
 */
@file:JvmName("ViewKt")

package com.ralvevex.barbershop.util.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient
import com.ralvevex.barbershop.appconfig.gradient.toColorArray
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty
import com.ralvevex.barbershop.util.coroutine.ViewByIdProperty
import kotlin.properties.ReadOnlyProperty

/**
 * Not an extension, unlike optionalView; it returns a CachedViewProperty where optionalView
 * returns a ViewByIdProperty.
 */
fun <T : View> viewDelegate(@IdRes viewId: Int): ReadOnlyProperty<View, T> {
    return CachedViewProperty(viewId)
}

fun <T : View> View.optionalView(@IdRes viewId: Int): ReadOnlyProperty<View, T> {
    return ViewByIdProperty(viewId)
}

/**
 * Colorizes shape with defined color
 * Note: View's background MUST be of GradientDrawable type
 *
 * @param color Color for shape background
 */
fun View.colorizeBackgroundShape(@ColorInt color: Int) {
    val gradientDrawable = background as GradientDrawable
    gradientDrawable.mutate() // prevents to change original drawable
    gradientDrawable.setColor(color)
}

fun View.colorizeBackgroundStroke(@ColorInt color: Int) {
    DrawableExtensionsKt.setStrokeColor(background, color)
}

fun View.colorizeBackgroundGradientView(gradient: BrandGradient) {
    val gradientDrawable = background as GradientDrawable
    gradientDrawable.mutate() // prevents to change original drawable
    gradientDrawable.colors = gradient.toColorArray()
}

fun View.colorizeGradientView(gradient: BrandGradient, orientation: GradientDrawable.Orientation) {
    // A fresh drawable is built on each call and replaces the background, so any shape or corners
    // from an XML background are lost.
    val gradientDrawable = GradientDrawable()
    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    gradientDrawable.orientation = orientation
    gradientDrawable.colors = gradient.toColorArray()
    // A zero-width stroke means no border is drawn.
    gradientDrawable.setStroke(0,0)
    background = gradientDrawable
}

/**
 * Runs action once just before the next draw and then unregisters itself. Returning true lets that
 * draw go ahead.
 */
inline fun <T : View> T.doOnPreDraw(crossinline action: (T) -> Unit) {
    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            action(this@doOnPreDraw)
            // The observer captured at registration can die when the view is re-attached; in that
            // case the listener is removed from the view's current observer instead.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    })
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

@JvmOverloads
fun View.visibleIf(condition: Boolean, invisibleVisibility: Int = View.GONE,
                   invokeIfTrue: () -> Unit = {}, invokeIfFalse: () -> Unit = {}) {
    if (condition) {
        visible()
        invokeIfTrue()
    } else {
        // invisibleVisibility is applied as given, so passing VISIBLE leaves the view shown while
        // still running invokeIfFalse.
        visibility = invisibleVisibility
        invokeIfFalse()
    }
}

fun View.backgroundColorRes(@ColorRes colorResId: Int) {
    // The resource is resolved against the view's own context, so the colour follows that
    // context's theme.
    setBackgroundColor(ContextCompat.getColor(context, colorResId))
}

fun View.isRtl(): Boolean {
    // Reads this view's resolved direction, which can differ from Activity.isRtl's configuration
    // value when a layoutDirection is set on the view or its parents.
    return ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
}

/**
 * Retrieves View's Activity
 *
 * @receiver View to get Activity.
 * @return Activity to which View is attached to.
 * @throws IllegalStateException when View is no set to Activity.
 */
val View.activity: Activity
    get() {
        // Views inflated through a themed wrapper hold a ContextWrapper around the Activity, so
        // baseContext links are followed. For example, a ContextThemeWrapper over an Activity
        // returns that Activity, while an Application ends on its non-wrapper base and throws.
        var currentContext: Context = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) return currentContext
            currentContext = currentContext.baseContext
        }
        throw IllegalStateException("View isn't attached to the activity")
    }

fun View.colorizeBackgroundWithGradient(gradient: BrandGradient) = colorizeBackgroundGradientView(gradient)

fun View.applyColor(@ColorInt color: Int) = colorizeBackgroundShape(color)

fun View.applySecondaryColor(@ColorInt color: Int) = colorizeBackgroundStroke(color)

fun View.tintBackground(@ColorInt color: Int) = DrawableExtensionsKt.tintDrawable(background, color)

/**
 * Java callers' form of visibleIf with Kotlin's default-argument mask: bit 2 keeps GONE, bits 4
 * and 8 leave the callbacks empty.
 */
@JvmName("visibleIf\$default")
fun visibleIfWithMask(view: View, condition: Boolean, invisibleVisibility: Int, invokeIfTrue: (() -> Unit)?,
                      invokeIfFalse: (() -> Unit)?, mask: Int, marker: Void?) =
    view.visibleIf(condition, if (mask and 2 != 0) View.GONE else invisibleVisibility,
            invokeIfTrue ?: {}, invokeIfFalse ?: {})

/**
 * Exposed under the JVM name visibleIf and forwards unchanged. For example, mask 2 with INVISIBLE
 * passed still hides the view as GONE, and null callbacks become no-ops whatever bits 4 and 8
 * hold.
 */
@JvmName("visibleIf")
fun visibleIfMasked(view: View, condition: Boolean, invisibleVisibility: Int, invokeIfTrue: (() -> Unit)?,
                    invokeIfFalse: (() -> Unit)?, mask: Int, marker: Void?) =
    visibleIfWithMask(view, condition, invisibleVisibility, invokeIfTrue, invokeIfFalse, mask, marker)

/**
 * Exposed as showIf$default and forwards unchanged, so it behaves exactly like visibleIf$default;
 * marker is never read.
 */
@JvmName("showIf\$default")
fun showIfWithMask(view: View, condition: Boolean, invisibleVisibility: Int, invokeIfTrue: (() -> Unit)?,
                   invokeIfFalse: (() -> Unit)?, mask: Int, marker: Void?) =
    visibleIfWithMask(view, condition, invisibleVisibility, invokeIfTrue, invokeIfFalse, mask, marker)

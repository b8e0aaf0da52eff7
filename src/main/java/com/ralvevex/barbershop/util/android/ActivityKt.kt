/*
 * Extension helpers for an Activity: reading layout direction and screen width, setting how the
 * soft keyboard affects the window, hiding that keyboard, and casting or checking the Activity
 * against a type. The id-based property helpers view and bindView both return a CachedViewProperty
 * for the given id. Screen width comes in two forms: getScreenWidth uses the display's app-usable
 * size, while displayWidth uses its real size.
 */
@file:JvmName("ActivityKt")

package com.ralvevex.barbershop.util.android

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty
import kotlin.properties.ReadOnlyProperty

/**
 * castType only fixes T and is never read.
 */
fun <T> Activity.castActivity(castType: Class<T>): T {
    return this as T
}

fun Activity.isRtl(): Boolean {
    val config = resources.configuration
    return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun Activity.setInputAdjustResize() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/**
 * Soft input mode is a bit field holding a state part and an adjust part, so the two flags are
 * OR-ed to hide the keyboard on entry and pan the window.
 */
fun Activity.setInputHiddenAdjustPan() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

fun <T: View> Activity.view(@IdRes viewId: Int): ReadOnlyProperty<Activity, T> {
    return CachedViewProperty(viewId)
}

/**
 * Does nothing when no view has focus, because the window token comes from the focused view.
 */
fun Activity.hideKeyboard() {
    currentFocus?.let {
        val inputMethodMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodMgr.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * getSize gives the area available to the app, which can exclude system bars, whereas displayWidth
 * uses getRealSize for the full panel.
 */
fun Activity.getScreenSize(): Point {
    val display = windowManager.defaultDisplay
    val outSize = Point()
    display.getSize(outSize)
    return outSize
}

fun Activity.getScreenWidth(): Int {
    return getScreenSize().x
}

val Activity.displayWidth: Int
    get() {
        val displaySize = Point()
        windowManager.defaultDisplay.getRealSize(displaySize)
        return displaySize.x
    }

fun <T : View> Activity.bindView(@IdRes viewId: Int): ReadOnlyProperty<Activity, T> = view(viewId)

/**
 * Throws IllegalStateException naming both classes when the Activity does not implement type;
 * otherwise it returns the Activity through Class.cast, which checks the type.
 */
fun <T> Activity.requireImplements(type: Class<T>): T {
    check(type.isInstance(this)) { "${javaClass.simpleName} must implement ${type.simpleName}" }
    return type.cast(this)
}

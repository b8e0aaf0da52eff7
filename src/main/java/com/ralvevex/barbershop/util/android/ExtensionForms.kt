/*
 * Each function passes its receiver as the first argument to the matching Java helper and returns
 * that helper's result unchanged, so the Kotlin and Java forms behave the same. The view lookups
 * return ReadOnlyProperty delegates, meant to be used with by.
 */
package com.ralvevex.barbershop.util.android

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty

/*
 * The Kotlin callers' extension forms of the Java helpers beside this file (FragmentExtensionsKt,
 * ViewHolderExtensionsKt, ViewGroupExtensionsKt, DrawableExtensionsKt, TextViewExtensionsKt).
 */

fun <T : View> Fragment.view(@IdRes viewId: Int): ReadOnlyProperty<Fragment, T> =
        FragmentExtensionsKt.view(this, viewId)

/**
 * Calls the same FragmentExtensionsKt.view as view above, so the two names give the same delegate.
 */
fun <T : View> Fragment.bindView(@IdRes viewId: Int): ReadOnlyProperty<Fragment, T> =
        FragmentExtensionsKt.view(this, viewId)

fun <T : View> Fragment.optionalView(@IdRes viewId: Int): ReadOnlyProperty<Fragment, T> =
        FragmentExtensionsKt.optionalView(this, viewId)

fun Fragment.showSuccessToast(@StringRes messageResId: Int) = FragmentExtensionsKt.showSuccessToast(this, messageResId)

fun Fragment.showInfoToast(message: String) = FragmentExtensionsKt.showInfoToast(this, message)

/**
 * This delegate is typed for any owner, while the one from optionalView below accepts only a
 * ViewHolder.
 */
fun <T : View> RecyclerView.ViewHolder.view(@IdRes viewId: Int): ReadOnlyProperty<Any, T> =
        ViewHolderExtensionsKt.view(this, viewId)

fun <T : View> RecyclerView.ViewHolder.optionalView(@IdRes viewId: Int): ReadOnlyProperty<RecyclerView.ViewHolder, T> =
        ViewHolderExtensionsKt.optionalView(this, viewId)

fun ViewGroup.inflateAndAttach(@LayoutRes layoutId: Int): View = ViewGroupExtensionsKt.inflateAndAttach(this, layoutId)

fun Drawable.tintDrawable(@ColorInt color: Int) = DrawableExtensionsKt.tintDrawable(this, color)

fun TextView.makeTextViewWithHyperlink() = TextViewExtensionsKt.makeTextViewWithHyperlink(this)

/**
 * Goes to ViewGroupExtensionsKt.inflate rather than the inflateAndAttach used above.
 */
fun ViewGroup.inflate2(@LayoutRes layoutId: Int): View = ViewGroupExtensionsKt.inflate(this, layoutId)

/*
 * Each function hands its Context receiver to ToastUtil as the first argument, and toast always
 * uses ToastType.SIMPLE.
 */
package com.ralvevex.barbershop.util.toast

import android.content.Context
import androidx.annotation.StringRes

/* The Kotlin callers' extension forms of ToastUtil. */

fun Context.showErrorToast(@StringRes messageId: Int? = null, messageText: String? = null) =
        ToastUtil.showErrorToast(this, messageId, messageText)

/**
 * Leaving out toastLength passes 0.
 */
fun Context.showToastById(@StringRes messageId: Int, toastType: ToastType, toastLength: Int = 0) =
        ToastUtil.showToastById(this, messageId, toastType, toastLength)

fun Context.toast(@StringRes messageId: Int) = ToastUtil.showToast(this, messageId, ToastType.SIMPLE)

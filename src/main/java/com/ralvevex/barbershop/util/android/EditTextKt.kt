/*
 * Shows or hides the soft keyboard for an EditText and reads its trimmed text. The
 * InputMethodManager comes from the Activity found by View.activity, so both keyboard calls throw
 * when the field's context chain holds no Activity.
 */
@file:JvmName("EditTextKt")

package com.ralvevex.barbershop.util.android

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showKeyboard() {
    val inputMethodMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    inputMethodMgr.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.hideKeyboard() {
    val inputMethodMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    inputMethodMgr.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.trimmedText(): String {
    return text.toString().trim()
}

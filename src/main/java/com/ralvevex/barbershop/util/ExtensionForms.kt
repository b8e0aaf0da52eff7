package com.ralvevex.barbershop.util

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/* The Kotlin callers' extension forms of ClickDebounce, ActionUtils and FontHelper. */

fun View.debounceClick() = ClickDebounce.debounceClick(this)

fun Boolean.runIfTrue(performerTrue: () -> Unit) = ActionUtils.runIfTrue(this, performerTrue)

fun TextInputLayout.addHintAsterisk() = FontHelper.addHintAsterisk(this)

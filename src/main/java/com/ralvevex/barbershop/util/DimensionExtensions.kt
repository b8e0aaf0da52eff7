package com.ralvevex.barbershop.util

import android.content.res.Resources

/** The Kotlin callers' extension form of DimensionUtils.dpToPx. */
fun Resources.dpToPx(dp: Float): Int = DimensionUtils.dpToPx(this, dp)

package com.ralvevex.barbershop.appconfig.gradient

/** The Kotlin callers' extension form of BrandGradientKt.toColorArray. */
fun BrandGradient.toColorArray(): IntArray = BrandGradientKt.toColorArray(this)

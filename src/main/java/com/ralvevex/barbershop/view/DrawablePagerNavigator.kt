package com.ralvevex.barbershop.view

/** The thumb navigator under the name the product details screen uses. */
typealias DrawablePagerNavigator = ThumbIndicatorView

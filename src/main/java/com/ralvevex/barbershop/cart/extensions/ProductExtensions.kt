/*
 * Gives Kotlin callers product helpers. Most of them forward to CartExtensionsKt or GeekFileKt,
 * two reset a component's pick counts to zero, and mergeProduct folds one product's picked
 * components into another's.
 */
@file:JvmName("ProductExtensions")

package com.ralvevex.barbershop.cart.extensions

import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.cart.component.Component
import com.ralvevex.barbershop.cart.dimension.Dimension
import com.ralvevex.barbershop.model.store.cart.extensions.Product
import com.ralvevex.barbershop.shop.file.GeekFile
import com.ralvevex.barbershop.shop.file.GeekFileKt

// Kotlin forms of the CartExtensionsKt helpers, as the Kotlin screens call them.

fun Product.isOutOfStock(): Boolean = CartExtensionsKt.isOutOfStock(this)

fun Product.firstAvailableDimension(): Dimension? = CartExtensionsKt.firstAvailableDimension(this)

fun Product.setupComponentFreeStatus() = CartExtensionsKt.setupComponentFreeStatus(this)

val Product.simpleDescription: String? get() = CartExtensionsKt.simpleDescription(this)

fun Product.listFormattedDescription(): String? = CartExtensionsKt.listFormattedDescription(this)

fun Product.availableFreeComponents(): Int = CartExtensionsKt.availableFreeComponents(this)

fun Product.fillPickedSubProducts() = CartExtensionsKt.fillPickedSubProducts(this)

fun GeekFile.isVideoFile(): Boolean = GeekFileKt.typeOfAttachment(this) == AttachmentType.VIDEO

fun clearNumberOfFree(component: Component) {
    component.selectedFreeCount = 0
}

fun clearNumberOfNonFree(component: Component) {
    component.selectedNotFreeCount = 0
}

/** Adds the picks of another copy of the product to the cart's copy: counts add up per component. */
fun mergeProduct(target: Product, source: Product) {
    // If both arguments were the same object, each component would find itself below and its
    // counts would double.
    if (target === source) return
    for (picked in source.pickedComponents) {
        // Components are matched by productId, and only the first match in the target receives the
        // added counts.
        val same = target.pickedComponents.find { it.productId == picked.productId }
        if (same == null) {
            // The source's component object itself is added, not a copy, so both products then
            // share it and later count changes show in both.
            target.pickedComponents.add(picked)
        } else {
            same.selectedFreeCount = same.selectedFreeCount + picked.selectedFreeCount
            same.selectedNotFreeCount = same.selectedNotFreeCount + picked.selectedNotFreeCount
        }
    }
}

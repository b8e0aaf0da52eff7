package com.ralvevex.barbershop.util.coroutine

/* The Kotlin callers' extension forms of StringExtensionsKt and CollectionExtensionsKt. */

fun String?.nullIfEmptyString(): String? = StringExtensionsKt.nullIfEmptyString(this)

fun <T : Collection<*>> T?.nullIfEmpty(): T? = CollectionExtensionsKt.nullIfEmpty<Any?, T>(this)

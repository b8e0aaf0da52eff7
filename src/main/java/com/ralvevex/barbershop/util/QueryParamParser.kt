/*
 * Looks up a key in an "a=1&b=2" style string without URL decoding and returns the first value
 * found, or null.
 */
@file:JvmName("QueryParamParser")

package com.ralvevex.barbershop.util

import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt

fun getQueryParam(fragment: String, keyToFind: String): String? {
    if (StringExtensionsKt.nullIfEmptyString(fragment) != null) {
        val params = fragment.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (param in params) {
            // A value containing "=" is cut: in "b=x=y" the value of b is "x". Pairs without a
            // value are skipped.
            val parts = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Skip parameters without a value
            if (parts.size < 2) continue
            val key = parts[0]
            val value = parts[1]
            if (key == keyToFind) {
                return value
            }
        }
    }
    return null
}

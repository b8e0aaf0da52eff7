/*
 * Maps the JSON "error" and "message" fields through Gson annotations and picks one text from
 * them.
 */
package com.ralvevex.barbershop.image.loader;

import com.google.gson.annotations.SerializedName;

data class ServerErrorModel(
        @SerializedName("error")
        private var error: String? = null,
        @SerializedName("message")
        private var message: String? = null
) {

    fun getDescription(): String? {
        // Prefers a non-empty message, then a non-empty error, else null; message "" with error
        // "x" gives "x".
        return if (message.isNullOrEmpty()) {
            if (error.isNullOrEmpty()) {
                null
            } else {
                error
            }
        } else {
            message
        }
    }
}

/*
 * Separates plain chat messages from messages that share a location, using the numbers 0 and 1,
 * which Gson also uses as the JSON strings. Companion.fromValue maps 0 to SIMPLE and 1 to
 * LOCATION, and throws IllegalArgumentException for any other number.
 */
package com.ralvevex.barbershop.chat.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MessageType {
    @SerializedName("0")
    SIMPLE(0),
    @SerializedName("1")
    LOCATION(1);

    public static final MessageType.Companion Companion = new MessageType.Companion((DefaultConstructorMarker) null);
    private final int value;

    private MessageType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public final MessageType fromValue(int value) {
            MessageType type;
            switch (value) {
                case 0:
                    type = MessageType.SIMPLE;
                    return type;
                case 1:
                    type = MessageType.LOCATION;
                    return type;
                default:
                    throw new IllegalArgumentException("No enum value for " + value);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

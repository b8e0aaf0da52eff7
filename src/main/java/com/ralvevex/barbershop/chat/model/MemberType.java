/*
 * Lists the kinds of chat member, each with a number that Gson reads and writes as a string of the
 * same digits. Companion.fromValue turns a number back into its constant: for example, 2 gives
 * SUPER_ADMIN. Any value other than 0, 1 or 2 throws IllegalArgumentException.
 */
package com.ralvevex.barbershop.chat.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MemberType {
    @SerializedName("0")
    ADMIN(0),
    @SerializedName("1")
    CLIENT(1),
    @SerializedName("2")
    SUPER_ADMIN(2);

    public static final MemberType.Companion Companion = new MemberType.Companion((DefaultConstructorMarker) null);
    private final int value;

    private MemberType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public final MemberType fromValue(int value) {
            MemberType type;
            switch (value) {
                case 0:
                    type = MemberType.ADMIN;
                    return type;
                case 1:
                    type = MemberType.CLIENT;
                    return type;
                case 2:
                    type = MemberType.SUPER_ADMIN;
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

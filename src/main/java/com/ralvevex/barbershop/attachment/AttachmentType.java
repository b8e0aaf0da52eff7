package com.ralvevex.barbershop.attachment;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of an attachment. The server and the local store keep it as its numeric code.
 */
public enum AttachmentType {
    @SerializedName("0")
    IMAGE(0),
    @SerializedName("1")
    VIDEO(1),
    @SerializedName("2")
    AUDIO(2),
    @SerializedName("3")
    FILE(3),
    @SerializedName("4")
    YOUTUBE(4),
    @SerializedName("5")
    YOUKU(5);

    public static final Factory factory = new Factory();

    private final int code;

    AttachmentType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Factory {
        private Factory() {
        }

        /** The type with this code; IMAGE for an unknown code. */
        public final AttachmentType fromCode(int code) {
            for (AttachmentType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return IMAGE;
        }
    }
}

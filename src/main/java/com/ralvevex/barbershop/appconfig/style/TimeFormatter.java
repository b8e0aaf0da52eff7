package com.ralvevex.barbershop.appconfig.style;

import com.google.gson.annotations.SerializedName;

import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormat;

/**
 * The business's clock style, matched by the string codes "0" (24-hour) and "1" (12-hour); it
 * formats the times of booking slots.
 */
public enum TimeFormatter {
    @SerializedName("0")
    HOURS_24("HH:mm"),
    @SerializedName("1")
    HOURS_12("hh:mm a");

    private final String pattern;

    TimeFormatter(String pattern) {
        this.pattern = pattern;
    }

    public final String format(ReadablePartial time) {
        return DateTimeFormat.forPattern(pattern).print(time);
    }
}

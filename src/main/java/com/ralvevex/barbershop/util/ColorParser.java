/*
 * Turns a color string into an Android color int, returning light gray for any string without a
 * leading '#'.
 */
package com.ralvevex.barbershop.util;

import android.graphics.Color;

public final class ColorParser {
    public static int parseColorOrDefault(String color) {
        if (!color.startsWith("#")) {
            return Color.LTGRAY;
        }
        return Color.parseColor(color.length() == 4 ? expandShortHex(color) : color);
    }

    private static String expandShortHex(String color) {
        // For example, "#abc" becomes "#abcabc": the characters after '#' are appended once more.
        return color + color.replace("#", "");
    }
}

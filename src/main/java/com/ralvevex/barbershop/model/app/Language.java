/*
 * Lists thirteen languages, each paired with a numeric index, a short language code and a display
 * label.
 */
package com.ralvevex.barbershop.model.app;

public enum Language {
    ENGLISH(0, "en", "English (English)"),
    HEBREW(1, "iw", "Hebrew (עברית)"),
    SPANISH(2, "es", "Spanish (Español)"),
    GERMAN(3, "de", "German (Deutsch)"),
    CHINESE(4, "zh", "Chinese (\u4E2D\u6587)"),
    ARABIC(5, "ar", "Arabic (العَرَبِيَّة)"),
    FRENCH(6, "fr", "French (Français)"),
    UKRAINIAN(7, "uk", "Ukrainian (Українська)"),
    POLISH(8, "pl", "Polish (Polski)"),
    RUSSIAN(9, "ru", "Russian (Русский)"),
    ITALIAN(10, "it", "Italian (Italiano)"),
    PORTUGUESE(11, "pt", "Portuguese (Português)"),
    DANISH(12, "da", "Danish (Dansk)");

    /**
     * Each constant's index equals its ordinal(), from 0 for ENGLISH to 12 for DANISH. Nothing
     * ties the two together, so a constant inserted out of order breaks that match.
     */
    private final int index;
    private final String code;
    private final String displayName;

    Language(int index, String code, String displayName) {
        this.index = index;
        this.code = code;
        this.displayName = displayName;
    }

    public final int getIndex() {
        return index;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getCode() {
        return code;
    }
}

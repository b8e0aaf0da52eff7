package com.ralvevex.barbershop.push;

/**
 * The section a marketing push opens, by the "destination" value of its payload (the section's
 * navigation type code); an absent or unknown value is UNKNOWN.
 */
public enum MainTab {
    FEED(0),
    ONLINE_SHOP(1),
    ABOUT(3),
    BOOKING(7),
    EVENTS(8),
    UNKNOWN(-1);

    private final int value;

    MainTab(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MainTab fromValue(Integer value) {
        for (MainTab tab : values()) {
            if (value != null && tab.value == value) {
                return tab;
            }
        }
        return UNKNOWN;
    }
}

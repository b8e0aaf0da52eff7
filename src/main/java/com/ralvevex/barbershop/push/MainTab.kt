package com.ralvevex.barbershop.push

/**
 * The section a marketing push names in its "destination", by the menu's navigation type codes
 * (NavigationItem.NavigationType); the value also serves as the notification id.
 */
enum class MainTab(val value: Int) {
    FEED(0), ONLINE_SHOP(1), ABOUT(3), BOOKING(7), EVENTS(8), UNKNOWN(-1);

    companion object {
        fun fromValue(value: Int?): MainTab = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

package com.ralvevex.barbershop.util.listeners;

/** On/Off switcher for some feature */
public interface FeatureToggle {

    /** Return true if feature is ON; false - otherwise */
    default boolean isFeatureEnabled() {
        // A feature stays off unless an implementation overrides this.
        return false;
    }
}

package com.ralvevex.barbershop.feedback.model;

/**
 * Whether a feedback form is shown before or after the purchase is confirmed.
 */
public enum ShowTiming {
    BEFORE,
    AFTER
}

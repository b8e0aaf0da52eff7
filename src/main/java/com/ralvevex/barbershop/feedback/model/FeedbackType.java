package com.ralvevex.barbershop.feedback.model;

/**
 * The kind of feedback form asked for; its code is the {type} of GET Feedback/App/{type}.
 */
public enum FeedbackType {
    PURCHASE(1);

    private final int code;

    FeedbackType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Callbacks the presenter uses to report the outcome of sending feedback.
 */
package com.ralvevex.barbershop.fragment.questions;

public interface FeedbackView {

    void onSendFeedbackSuccess();
    void showErrorMessage(Integer code, String message);
}

/*
 * Callback a profile screen implements to display an error code and message.
 */
package com.ralvevex.barbershop.fragment.profile;

public interface ProfileView {
    void showError(Integer errorCode, String errorMessage);
}

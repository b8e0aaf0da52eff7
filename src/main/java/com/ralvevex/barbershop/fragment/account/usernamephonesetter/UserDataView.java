package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

/**
 * Callbacks a user data screen gets when a save succeeds or fails.
 */
public interface UserDataView {

    void showErrorToast(Integer code, String message);

    void onSaveSuccess();
}

package com.ralvevex.barbershop.fragment.account.personalinfosetter;

/**
 * The personal-info dialog as its presenter sees it: which field blocks are shown, the field
 * errors, and the outcome of saving the contact details.
 */
public interface PersonalInfoSetterView {
    boolean areFieldsEnabled();

    boolean isUserNameBlockVisible();

    boolean isPhoneBlockVisible();

    boolean isEmailBlockVisible();

    void showFirstNameError();

    void showLastNameError();

    void showPhoneError();

    void showEmailError();

    void showErrorMessage(Integer code, String message);

    /**
     * The contact details are saved; the checkout goes on with the purchase.
     */
    void onPurchaseFinalized();

    void closeDialog();
}

/*
 * Validates and submits the contact details collected by the personal-info dialog.
 * submitPersonalInfo saves the four values in fields. Then, for each block the view shows, it
 * checks that value and copies it into a ClientContactInfo, stopping at the first failure after
 * the view flags that field. A form that passes every check is sent with updateAccount. The
 * success action notifies the view and then writes the same visible fields into the stored
 * account, and failures go to showErrorMessage through ErrorMessageCallback.
 */
package com.ralvevex.barbershop.fragment.account.personalinfosetter;

import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.profile.ClientContactInfo;
import com.ralvevex.barbershop.util.validation.PasswordRules;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PersonalInfoSetterPresenter extends PersonalInfoSetterBase {
    private final PersonalInfoSetterView view;
    private final MyAccountRepository accountApi;
    private final PreferencesStorage accountStorage;
    /**
     * The success action reads these fields when it runs rather than values captured at submit
     * time, so a later submit replaces what it writes.
     */
    private String firstName, lastName, phoneNumber, email;

    public PersonalInfoSetterPresenter(PersonalInfoSetterView view, MenuController menuController) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.view = view;
        accountApi = menuController.getMyAccountRepository();
        accountStorage = menuController.getAccountStorage();
    }

    @Override
    public void submitPersonalInfo(String firstName, String lastName, String phoneNumber, String email) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(email, "email");

        Timber.d("attemptSetInfo", new Object[0]);
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;

        // If any block is disabled, nothing is validated or sent, and the dialog simply closes.
        if (view.areFieldsEnabled()) {
            // Kotlin default-arguments constructor: every field left unset
            ClientContactInfo contactInfo = new ClientContactInfo(null, null, null, null, 15, null);

            // The checks run in the order name, phone, email. With an empty first name and a bad
            // phone, only the first-name error appears, because the method returns before the
            // phone is checked.
            if (view.isUserNameBlockVisible()) {
                // Short-circuit evaluation skips the last-name check when the first name fails, so
                // each submit raises at most one name error.
                if (!isFirstNameValid() || !isLastNameValid()) {
                    return;
                }
                contactInfo.setFirstName(this.firstName);
                contactInfo.setLastName(this.lastName);
            }

            if (view.isPhoneBlockVisible()) {
                if (!isPhoneValid()) {
                    return;
                }
                contactInfo.setPhoneNumber(this.phoneNumber);
            }

            if (view.isEmailBlockVisible()) {
                if (!isEmailValid()) {
                    return;
                }
                contactInfo.setEmail(this.email);
            }

            sendContactInfo(contactInfo);
        }
        else {
            view.closeDialog();
        }
    }


    private boolean isFirstNameValid() {
        // Any non-empty string passes, and no character rules are applied.
        boolean firstNameValid = firstName.length() > 0;

        if (!firstNameValid) {
            Timber.d("isFirstNameValid, firstName[" + firstName + "] is wrong", new Object[0]);
            view.showFirstNameError();
        }

        return firstNameValid;
    }

    private boolean isLastNameValid() {
        boolean lastNameValid = lastName.length() > 0;

        if (!lastNameValid) {
            Timber.d("isLastNameValid, lastName[" + lastName + "] is wrong", new Object[0]);
            view.showLastNameError();
        }

        return lastNameValid;
    }

    private boolean isPhoneValid() {
        // The phone format rule itself lives in PasswordRules.isValidPhone, and the email rule
        // lives in isValidEmail.
        boolean phoneValid = PasswordRules.isValidPhone(phoneNumber);

        if (!phoneValid) {
            Timber.d("isPhoneValid, phone[" + phoneNumber + "] is wrong", new Object[0]);
            view.showPhoneError();
        }

        return phoneValid;
    }

    private boolean isEmailValid() {
        boolean emailValid = PasswordRules.isValidEmail(email);

        if (!emailValid) {
            Timber.d("isEmailValid, email[" + email + "] is wrong", new Object[0]);
            view.showEmailError();
        }

        return emailValid;
    }

    private void sendContactInfo(ClientContactInfo contactInfo) {
        Timber.d("requestChangeContactInfo", new Object[0]);

        // The anonymous action is the success callback for updateAccount, and ErrorMessageCallback
        // routes failures to the view's showErrorMessage.
        accountApi.updateAccount(contactInfo,
                getCoroutineContext(),
                new ContactInfoAction() {
                    @Override
                    void runAction() {
                        // The view is notified first. The stored account is then changed only for
                        // blocks that are visible, which are the same fields that were validated
                        // and sent.
                        view.onPurchaseFinalized();
                        // A stored account is required, because its setters are called without a
                        // null check.
                        Account account = accountStorage.getAccount();
                        if (view.isUserNameBlockVisible()) {
                            account.setFirstName(firstName);
                            account.setLastName(lastName);
                        }
                        if (view.isPhoneBlockVisible()) {
                            account.setPhoneNumber(phoneNumber);
                        }
                        if (view.isEmailBlockVisible()) {
                            account.setEmail(email);
                        }
                        accountStorage.setAccount(account);
                    }
                },
                new ErrorMessageCallback(view));
    }

    /**
     * Adapts a no-argument callback to runAction, and invoke always returns Unit.INSTANCE.
     */
    abstract class ContactInfoAction extends Lambda implements kotlin.jvm.functions.Function0 {
        ContactInfoAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            runAction();
            return Unit.INSTANCE;
        }

        abstract void runAction();
    }
}

/*
 * Saves the edited first name, last name and phone number of the logged-in account. saveUserData
 * writes the values onto the account from the preferences storage and sends it to the account
 * repository within this object's coroutine context. On success it stores the returned account and
 * calls onSaveSuccess; a failure goes to the view's showErrorToast.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.account.Account;

import kotlin.Unit;

public final class UserDataPresenter extends BaseUserDataFragment {

    private final MyAccountRepository apiClient;
    private final PreferencesStorage accountStore;
    private final UserDataView view;

    public UserDataPresenter(@NonNull UserDataView view,
                             @NonNull MenuController menuController) {
        this.view = view;
        apiClient = menuController.getMyAccountRepository();
        accountStore = menuController.getAccountStorage();
    }


    public void saveUserData(String firstName, String lastName, String phoneNumber){
        Account account = accountStore.getAccount();
        // With no stored account, nothing is sent and neither view callback runs.
        if (account != null) {
            account.setFirstName(firstName);
            account.setPhoneNumber(phoneNumber);
            account.setLastName(lastName);
            apiClient.saveAccountDetails(
                    account,
                    getCoroutineContext(),
                    savedAccount -> {
                        accountStore.setAccount(savedAccount);
                        view.onSaveSuccess();
                        return Unit.INSTANCE;
                    },
                    new ErrorToastReference(view)
            );
        }
    }
}

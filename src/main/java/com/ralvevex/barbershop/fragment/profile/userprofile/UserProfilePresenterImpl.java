/*
 * Fetches a user's profile through MyAccountRepository and routes the outcome back to a
 * UserProfileView. Success goes to onUserProfileReceived and failure goes to showError.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class UserProfilePresenterImpl extends UserProfilePresenter {
    private final UserProfileView userProfileView;
    private final MyAccountRepository accountRepository;

    public UserProfilePresenterImpl(UserProfileView userProfileView, MyAccountRepository accountRepository) {
        Intrinsics.checkNotNullParameter(userProfileView, "view");
        Intrinsics.checkNotNullParameter(accountRepository, "myAccountRepository");
        this.userProfileView = userProfileView;
        this.accountRepository = accountRepository;
    }

    @Override
    public void loadUserProfile(int i) {
        Timber.d("requestUserProfile", new Object[0]);
        // Passes the coroutine context inherited from ResourceScope along with two callback
        // objects, both bound to the same view.
        accountRepository.getLoyaltyInfo(i, getCoroutineContext(),
                new UserProfileReceivedCallback(userProfileView),
                new ProfileRequestErrorCallback(userProfileView));
    }
}

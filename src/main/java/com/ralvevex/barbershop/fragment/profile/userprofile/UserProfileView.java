package com.ralvevex.barbershop.fragment.profile.userprofile;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.fragment.profile.ProfileView;
import com.ralvevex.barbershop.profile2.UserProfile;

/**
 * Receives the loaded profile. Request errors arrive through the inherited showError.
 */
public interface UserProfileView extends BackPressable, ProfileView {
    void onUserProfileReceived(UserProfile userProfile);
}

/*
 * View contract for a profile screen, adding showProfile for a loaded profile to BackPressable and
 * ProfileView.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.fragment.profile.ProfileView;
import com.ralvevex.barbershop.profile.AppProfile;

public interface MyProfileView extends BackPressable, ProfileView {
    void showProfile(AppProfile profile);
}

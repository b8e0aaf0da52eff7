/*
 * Wraps a UserProfileView as a one-argument function that the repository calls on success. invoke
 * casts the result to UserProfile, forwards it to onUserProfileReceived and returns Unit. getName,
 * getOwner and getSignature describe that target method for reflection.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import com.ralvevex.barbershop.profile2.UserProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class UserProfileReceivedCallback extends FunctionReference implements Function1 {
    UserProfileReceivedCallback(UserProfileView userProfileView) {
        super(1, userProfileView);
    }

    @Override
    public final String getName() {
        return "onUserProfileReceived";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UserProfileView.class);
    }

    @Override
    public final String getSignature() {
        return "onUserProfileReceived(Lcom/ralvevex/barbershop/profile2/UserProfile;)V";
    }

    public final void forwardUserProfile(UserProfile userProfile) {
        // A null result fails here, before the view is called.
        Intrinsics.checkNotNullParameter(userProfile, "p1");
        ((UserProfileView) this.receiver).onUserProfileReceived(userProfile);
    }

    @Override
    public Object invoke(Object obj) {
        forwardUserProfile((UserProfile) obj);
        return Unit.INSTANCE;
    }
}

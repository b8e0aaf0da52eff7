/*
 * Wraps MyProfileView.showProfile as a one-argument Kotlin function so the repository can deliver
 * an AppProfile to it. The view passed to the constructor is the bound receiver, and the name,
 * owner and signature overrides describe that target to Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import com.ralvevex.barbershop.profile.AppProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class MyProfileReceivedCallback extends FunctionReference implements Function1 {

   MyProfileReceivedCallback(MyProfileView this_ref) {
        super(1, this_ref);
    }

    @Override
    public final String getName() {
        return "onMyProfileReceived";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyProfileView.class);
    }

    @Override
    public final String getSignature() {
        return "onMyProfileReceived(Lcom/ralvevex/barbershop/profile/AppProfile;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped argument is cast here, so anything other than an AppProfile throws
        // ClassCastException, and onProfileReceived rejects null before the view sees it.
        onProfileReceived((AppProfile) p1);
        return Unit.INSTANCE;
    }

    public final void onProfileReceived(AppProfile p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((MyProfileView) this.receiver).showProfile(p1);
    }
}

/*
 * Starts LoginTwoActivity from the Context passed to initialize once that Context is checked for
 * null; the class keeps no state.
 */
package com.ralvevex.barbershop.navigation.login;

import android.content.Context;

import com.ralvevex.barbershop.activity.privateapp.LoginTwoActivity;
import com.ralvevex.barbershop.factory.base.ContextInitializer;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTwoRouter extends ContextInitializer {

	@Override
	public void initialize(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		LoginTwoActivity.Companion.start(context);
	}

}

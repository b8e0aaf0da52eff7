/*
 * Stand-in for Google sign-in (play-services-auth): the sign-in intent carries the chosen account's
 * email (system property google.account, else the first seed user) back as the activity result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    static final String EXTRA_EMAIL = "googleSignInAccount";

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(EXTRA_EMAIL, System.getProperty("google.account", "ann.murphy@example.com"));
    }
}

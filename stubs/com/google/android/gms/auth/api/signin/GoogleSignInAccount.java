/*
 * Stand-in for Google sign-in (play-services-auth), which is a sign-in service: only the members
 * the app calls. The account's id token is "google:" + its email, the form the backend stand-in's
 * external login (GET Account/ExternalLoginV2, provider Google) is to accept for a seed user.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return "google:" + email;
    }
}

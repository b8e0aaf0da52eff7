/*
 * Runs Google sign-in for a fragment and reports the account or an ApiException through two Kotlin
 * callbacks. signIn reports an already signed-in account at once; otherwise it stores the
 * callbacks and context, builds options that ask for an ID token and email, and starts the sign-in
 * activity under RC_SIGN_IN. The host passes its activity results to handleActivityResult, which
 * reads the account from the returned intent. The stored callbacks connect the two calls, so a
 * result can be reported only after signIn has taken the interactive path on the same instance.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GooglePlusSignInDelegate {

    /**
     * Request code given to startActivityForResult and matched in handleActivityResult; results
     * with any other code are ignored.
     */
    private static final int RC_SIGN_IN = 1000;

    private Context context;
    private GoogleSignInOptions signInOptions;
    private GoogleSignInClient signInClient;
    private Function1<? super GoogleSignInAccount, Unit> onSignInSuccessListener;
    private Function1<? super ApiException, Unit> onSignInFailedListener;

    public final void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    public final void signIn(Fragment fragment, Function1<? super GoogleSignInAccount, Unit> onSuccess,
            Function1<? super ApiException, Unit> onFailed) {
        Context owner = fragment.getContext();
        context = owner;
        // An account that is already signed in is reported right away
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (signedInAccount != null) {
            onSuccess.invoke(signedInAccount);
            return;
        }

        onSignInSuccessListener = onSuccess;
        onSignInFailedListener = onFailed;
        GoogleSignInOptions.Builder optionsBuilder =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // The ID token requested here is what the fragment later sends to the backend; the web
        // client ID comes from a string resource.
        optionsBuilder.requestIdToken(context.getString(R.string.default_web_client_id));
        optionsBuilder.requestEmail();
        signInOptions = optionsBuilder.build();
        signInClient = signInOptions != null
                ? GoogleSignIn.getClient(context, signInOptions)
                : null;
        fragment.startActivityForResult(signInClient != null ? signInClient.getSignInIntent() : null, RC_SIGN_IN);
    }

    private final void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when the task failed, and the catch passes it to the
            // failure callback; a null account falls back to the last signed-in account, and if
            // there is none, neither callback runs.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                onSignInSuccessListener.invoke(account);
            } else {
                GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(context);
                if (lastAccount == null) return;
                onSignInSuccessListener.invoke(lastAccount);
            }
        } catch (ApiException e) {
            onSignInFailedListener.invoke(e);
        }
    }
}

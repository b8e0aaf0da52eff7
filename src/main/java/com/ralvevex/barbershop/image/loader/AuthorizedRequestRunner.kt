package com.ralvevex.barbershop.image.loader;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import com.ralvevex.barbershop.util.coroutine.runAsync;
import com.ralvevex.barbershop.util.coroutine.runWithoutResultAsync;
import com.ralvevex.barbershop.util.network.replay;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Deferred;

class AuthorizedRequestRunner(private val api: RefreshTokenApi,
                              val accountManager: PreferencesStorage) {

    // Set on refreshFailures, the runner that the refresh request itself reports a 401 to.
    private var forRefresh = false

    // A 401 to the refresh means the session is over: it is reported, not refreshed again.
    private val refreshFailures by lazy { AuthorizedRequestRunner(api, accountManager).apply { forRefresh = true } }

    /**
     * Without remembered credentials the 401 goes to onFailed, as does a failure of the refresh or
     * of the request.
     */
    fun <T> runDeferredWithResult(coroutineContext: CoroutineContext, deferred: Deferred<T>, onSuccess: (T) -> Unit,
                                  onFailed: (Int, String) -> Unit) {
        if (forRefresh || !accountManager.isRemembered) {
            return onFailed(R.string.ERROR_USER_IS_UNAUTHORIZED, "")
        }

        val accessToken = AccessToken(accountManager.email)

        // Refresh the token, store the new credentials and then run the request
        api.refreshToken(accessToken)
                .runAsync(
                        coroutineContext,
                        { responseModel ->
                            accountManager.saveCredentials(responseModel.accessToken, responseModel.refreshToken)

                            // Sends the request again only after the new tokens are saved. A failed
                            // refresh never reaches this request.
                            deferred.replay().runAsync(coroutineContext, onSuccess, onFailed, this@AuthorizedRequestRunner)
                        },
                        onFailed,
                        refreshFailures
                )
    }

    /**
     * Same flow as the overload above, for callers that need no result value.
     */
    fun <T> runDeferred(coroutineContext: CoroutineContext, deferred: Deferred<T>, onSuccess: () -> Unit,
                        onFailed: (Int, String) -> Unit) {
        if (!accountManager.isRemembered) {
            return onFailed(R.string.ERROR_USER_IS_UNAUTHORIZED, "")
        }

        val accessToken = AccessToken(accountManager.email)

        api.refreshToken(accessToken)
                .runAsync(
                        coroutineContext,
                        { responseModel ->
                            accountManager.saveCredentials(responseModel.accessToken, responseModel.refreshToken)

                            deferred.replay().runWithoutResultAsync(coroutineContext, onSuccess, onFailed, this@AuthorizedRequestRunner)
                        },
                        onFailed,
                        refreshFailures
                )
    }
}

package com.ralvevex.barbershop.image.loader;

import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import com.ralvevex.barbershop.util.coroutine.runAsync;
import com.ralvevex.barbershop.util.coroutine.runWithoutResultAsync;
import com.ralvevex.barbershop.util.network.replay;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Deferred;

class AuthorizedRequestRunner(private val api: RefreshTokenApi,
                              val accountManager: PreferencesStorage) {

    /**
     * Does nothing when credentials aren't remembered, so onSuccess never runs. The empty handlers
     * drop failures of the refresh and of the request, and those failures also skip onSuccess.
     */
    fun <T> runDeferredWithResult(coroutineContext: CoroutineContext, deferred: Deferred<T>, onSuccess: (T) -> Unit) {
        if (!accountManager.isRemembered) {
            return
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
                            deferred.replay().runAsync(coroutineContext, onSuccess, { _, _ -> }, this@AuthorizedRequestRunner)
                        },
                        { _, _ -> },
                        this
                )
    }

    /**
     * Same flow as the overload above, for callers that need no result value.
     */
    fun <T> runDeferred(coroutineContext: CoroutineContext, deferred: Deferred<T>, onSuccess: () -> Unit) {
        if (!accountManager.isRemembered) {
            return
        }

        val accessToken = AccessToken(accountManager.email)

        api.refreshToken(accessToken)
                .runAsync(
                        coroutineContext,
                        { responseModel ->
                            accountManager.saveCredentials(responseModel.accessToken, responseModel.refreshToken)

                            deferred.replay().runWithoutResultAsync(coroutineContext, onSuccess, { _, _ -> }, this@AuthorizedRequestRunner)
                        },
                        { _, _ -> },
                        this
                )
    }
}

/*
 * Bridges a Deferred to callbacks. Each function launches a coroutine in a new CoroutineScope
 * built on the given context, awaits, calls onSuccess, and on failure passes the exception to
 * ErrorUtils. runAsync and runWithoutResultAsync hand the original Deferred, both callbacks and
 * the AuthorizedRequestRunner to handleError or handleErrorWithResult. zip reports its own
 * failures as an ApiException through notifyFailure.
 */
@file:JvmName("DeferredKt")

package com.ralvevex.barbershop.util.coroutine

import com.ralvevex.barbershop.image.loader.ApiException
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner
import com.ralvevex.barbershop.image.loader.ErrorUtils.handleError
import com.ralvevex.barbershop.image.loader.ErrorUtils.handleErrorWithResult
import com.ralvevex.barbershop.image.loader.ErrorUtils.notifyFailure
import com.ralvevex.barbershop.image.loader.ErrorUtils.toApiException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <R, T : Deferred<R>> T.runWithoutResultAsync(
    coroutineContext: CoroutineContext,
    onSuccess: () -> Unit, onFailed: (Int, String) -> Unit,
    tokenErrorHandler: AuthorizedRequestRunner
): Job {
    // The scope is built per call and not stored, so the returned Job is the only handle for
    // stopping the wait. Cancelling that Job does not cancel the Deferred itself.
    return CoroutineScope(coroutineContext).launch {
        try {
            await()
            // onSuccess runs inside the try, so an exception thrown by the callback is handled
            // like a request failure.
            onSuccess()
        } catch (e: Throwable) {
            e.printStackTrace()
            handleError(e, coroutineContext, this@runWithoutResultAsync,
                onSuccess, onFailed, tokenErrorHandler)
        }
    }
}

fun <R, T : Deferred<R>> T.runAsync(
    coroutineContext: CoroutineContext,
    onSuccess: (R) -> Unit, onFailed: (Int, String) -> Unit,
    tokenErrorHandler: AuthorizedRequestRunner
): Job {
    return CoroutineScope(coroutineContext).launch {
        try {
            // As in runWithoutResultAsync, a throw from onSuccess lands in the catch and goes to
            // handleErrorWithResult together with the same onSuccess.
            val result = await()
            onSuccess(result)
        } catch (e: Throwable) {
            e.printStackTrace()
            handleErrorWithResult(e, coroutineContext, this@runAsync,
                onSuccess, onFailed, tokenErrorHandler)
        }
    }
}

fun <T, R> zip(coroutineContext: CoroutineContext, deferred1: Deferred<T>, deferred2: Deferred<R>,
               onSuccess: (Pair<T, R>) -> Unit, onFailed: (Int, String) -> Unit): Job {
    return CoroutineScope(coroutineContext).launch {
        try {
            // Awaits in order, so once deferred1 fails, deferred2 is never awaited and its outcome
            // is not observed.
            val result1 = deferred1.await()
            val result2 = deferred2.await()
            onSuccess(Pair(result1, result2))
        } catch (e: Exception) {
            e.printStackTrace()
            // When toApiException yields null, the exception is wrapped by unexpectedError, so
            // onFailed always receives a code and a message.
            toApiException(e)
                ?.let {
                    notifyFailure(it, onFailed)
                } ?: notifyFailure(ApiException.factory.unexpectedError(e), onFailed)
        }
    }
}

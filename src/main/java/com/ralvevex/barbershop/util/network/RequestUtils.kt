@file:JvmName("RequestUtils")

package com.ralvevex.barbershop.util.network

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner
import com.ralvevex.barbershop.util.coroutine.runAsync as awaitAsync
import com.ralvevex.barbershop.util.coroutine.runWithoutResultAsync as awaitWithoutResultAsync
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * The request helpers the repositories call: they await the request in a new scope of
 * [coroutineContext], report through the callbacks and hand a 401 to [tokenErrorHandler].
 */
fun <R> runAsync(deferred: Deferred<R>, coroutineContext: CoroutineContext, onSuccess: (R) -> Unit,
                 onFailed: (Int, String) -> Unit, tokenErrorHandler: AuthorizedRequestRunner): Job =
        deferred.awaitAsync(coroutineContext, onSuccess, onFailed, tokenErrorHandler)

fun <R> runWithoutResultAsync(deferred: Deferred<R>, coroutineContext: CoroutineContext, onSuccess: () -> Unit,
                              onFailed: (Int, String) -> Unit, tokenErrorHandler: AuthorizedRequestRunner): Job =
        deferred.awaitWithoutResultAsync(coroutineContext, onSuccess, onFailed, tokenErrorHandler)

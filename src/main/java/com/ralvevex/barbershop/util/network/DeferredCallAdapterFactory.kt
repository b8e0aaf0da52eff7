package com.ralvevex.barbershop.util.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit call adapter for API methods that return Deferred<T>. The request starts at once; a
 * non-2xx answer fails the Deferred with HttpException. The Deferred can be replayed (the same
 * request sent again), which AuthorizedRequestRunner does after refreshing the tokens on a 401.
 */
class DeferredCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) {
            return null
        }
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any?, Deferred<Any?>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any?>): Deferred<Any?> = CallDeferred(call)
        }
    }

    companion object {
        @JvmStatic
        fun create() = DeferredCallAdapterFactory()
    }
}

private class CallDeferred<T>(private val call: Call<T>, private val result: CompletableDeferred<T> = CompletableDeferred())
    : Deferred<T> by result {

    init {
        result.invokeOnCompletion { if (result.isCancelled) call.cancel() }
        call.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                result.completeExceptionally(t)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                @Suppress("UNCHECKED_CAST")
                if (response.isSuccessful) result.complete(response.body() as T)
                else result.completeExceptionally(HttpException(response))
            }
        })
    }

    fun replay(): Deferred<T> = CallDeferred(call.clone())
}

/** The same request sent again when this Deferred came from a Retrofit call; otherwise itself. */
fun <T> Deferred<T>.replay(): Deferred<T> = (this as? CallDeferred<T>)?.replay() ?: this

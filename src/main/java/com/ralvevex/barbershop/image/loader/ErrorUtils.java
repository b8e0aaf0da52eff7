/*
 * Converts request failures into ApiException and reports them through an onFailed callback that
 * takes a message resource id and a description. handleError and handleErrorWithResult are the
 * entry points. A 401 that carries a response goes to AuthorizedRequestRunner so that the deferred
 * request runs again. Any other failure passes through toApiException, then notifyFailure, which
 * picks a string resource from the error type and, for HTTP, from the server's error description.
 */
package com.ralvevex.barbershop.image.loader;

import com.ralvevex.app14412.R;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Deferred;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ErrorUtils {
    /**
     * Returns null for an HttpException without a response, so callers must check the result; an
     * IOException becomes NETWORK and any other throwable becomes UNEXPECTED.
     */
    public static final ApiException toApiException(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            // URL of the request that produced the response
            return response != null ? ApiException.factory.httpError(response.raw().request().url().toString(), response) : null;
        }
        return throwable instanceof IOException
                ? ApiException.factory.networkError((IOException) throwable)
                : ApiException.factory.unexpectedError(throwable);
    }

    /**
     * e must be an ApiException, or the cast throws ClassCastException. Every path reaches the
     * single onFailed call at the end, with the chosen resource id (null when none) and the
     * description ("" unless the server supplied one).
     */
    public static final void notifyFailure(Exception e, Function2<? super Integer, ? super String, Unit> onFailed) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(onFailed, "onFailed");
        ApiException apiException = (ApiException) e;
        Integer messageResId = null;
        String description = "";
        switch (apiException.getErrorType()) {
            case HTTP:
                Response<?> response = apiException.getResponse();
                // A 401 is reported only as unauthorized; its body is never read and the
                // description stays "".
                if (response != null && response.code() == 401) {
                    messageResId = R.string.ERROR_USER_IS_UNAUTHORIZED;
                    break;
                }
                String serverDescription;
                try {
                    ServerErrorModel errorBody = apiException.parseErrorBody();
                    serverDescription = errorBody != null ? errorBody.getDescription() : null;
                } catch (Exception parseException) {
                    // An IOException while reading the body is reported as an internal server
                    // error, and any other parse failure, such as malformed JSON, as unexpected;
                    // in both cases the description stays "".
                    messageResId = parseException instanceof IOException
                            ? R.string.ERROR_AN_INTERNAL_SERVER_ERROR
                            : R.string.UNEXPECTED_ERROR;
                    break;
                }
                // A missing description is reported with no message
                if (serverDescription == null || serverDescription.length() == 0) {
                    break;
                }
                try {
                    // If this lookup throws, the catch below picks a fallback resource, but the
                    // server's description is still passed to onFailed at the end.
                    Integer serverMessageResId = ErrorMessages.getMessageResId(serverDescription);
                    // For these three descriptions, onFailed is called twice. The first call
                    // passes the HTTP status code and the description; the second,
                    // below, passes the message resource id.
                    if (Intrinsics.areEqual((Object) serverDescription, (Object) "ERROR_TRIAL_PERIOD_IS_EXPIRED")
                            || Intrinsics.areEqual((Object) serverDescription, (Object) "ERROR_MONTHLY_FEE_IS_EXPIRED")
                            || Intrinsics.areEqual((Object) serverDescription, (Object) "ERROR_APPLICATION_IS_STOPPED")) {
                        Response<?> expiredResponse = ((ApiException) e).getResponse();
                        Integer code = expiredResponse != null ? Integer.valueOf(expiredResponse.code()) : null;
                        onFailed.invoke(code, serverDescription);
                    }
                    messageResId = serverMessageResId;
                } catch (Exception messageException) {
                    messageResId = messageException instanceof IOException
                            ? R.string.ERROR_AN_INTERNAL_SERVER_ERROR
                            : R.string.UNEXPECTED_ERROR;
                }
                // Example: status 403 with description "ERROR_TRIAL_PERIOD_IS_EXPIRED" leads to
                // onFailed(403, that text) and then onFailed(resource id from ErrorMessages, that
                // text).
                description = serverDescription;
                break;
            case NETWORK:
                messageResId = R.string.ERROR_NO_NETWORK;
                break;
            case UNEXPECTED:
                messageResId = R.string.UNEXPECTED_ERROR;
                break;
        }
        // For a body whose description is empty or missing, this call is onFailed(null, "").
        onFailed.invoke(messageResId, description);
    }

    /**
     * A 401 that carries a response is handed to tokenErrorHandler to run deferred again, which
     * reports a failed refresh to onFailed. Other errors go through notifyFailure, except that an
     * HttpException without a response reports nothing.
     */
    public static final <T> void handleError(Throwable e, CoroutineContext coroutineContext, Deferred<? extends T> deferred, Function0<Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed, AuthorizedRequestRunner tokenErrorHandler) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(coroutineContext, "coroutineContext");
        Intrinsics.checkParameterIsNotNull(deferred, "deferred");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onFailed, "onFailed");
        Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The response is checked before the code, so a 401 without a response falls through
            // to toApiException, which returns null, and nothing is reported.
            if (httpException.response() != null && httpException.code() == 401) {
                tokenErrorHandler.runDeferred(coroutineContext, deferred, onSuccess, onFailed);
                return;
            }
        }
        // No cancellation filter here, unlike handleErrorWithResult, so a CancellationException
        // reaches notifyFailure as UNEXPECTED.
        ApiException apiException = toApiException(e);
        if (apiException != null) {
            notifyFailure(apiException, onFailed);
        }
    }

    /**
     * Follows the same flow as handleError, but onSuccess receives the deferred value and the
     * retry goes through runDeferredWithResult.
     */
    public static final <T> void handleErrorWithResult(Throwable e, CoroutineContext coroutineContext, Deferred<? extends T> deferred, Function1<? super T, Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed, AuthorizedRequestRunner tokenErrorHandler) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(coroutineContext, "coroutineContext");
        Intrinsics.checkParameterIsNotNull(deferred, "deferred");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onFailed, "onFailed");
        Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // A 401 without a response skips the retry and, after toApiException returns null,
            // reports nothing.
            if (httpException.response() != null && httpException.code() == 401) {
                tokenErrorHandler.runDeferredWithResult(coroutineContext, deferred, onSuccess, onFailed);
                return;
            }
        }
        // A cancelled coroutine counts as no failure, so onFailed is not called for it.
        if (!(e instanceof CancellationException)) {
            ApiException apiException = toApiException(e);
            if (apiException != null) {
                notifyFailure(apiException, onFailed);
            }
        }
    }
}

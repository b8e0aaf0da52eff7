/*
 * An unchecked exception that sorts a failed request into NETWORK, HTTP or UNEXPECTED and, for
 * HTTP, keeps the Retrofit response so that the server's JSON error body can be read later.
 * Instances are made through the nested factory, reached by the static factory field, and
 * ErrorUtils turns them into user-facing messages.
 */
package com.ralvevex.barbershop.image.loader;

import com.google.gson.Gson;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ApiException extends RuntimeException {
    /**
     * One shared factory for the whole class; the marker argument is only there to select that
     * constructor and is passed as null.
     */
    public static final ApiExceptionFactory factory = new ApiExceptionFactory((DefaultConstructorMarker) null);
    private final ErrorType errorType;
    private final Gson gson;
    private final Response<?> response;

    public enum ErrorType {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    ApiException(String message, String url, Response response, ErrorType errorType, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // The mask chooses which optional arguments to drop: bit 2 clears url and bit 4 clears
        // response. networkError and unexpectedError pass 6 (2 | 4), so both are null.
        this(message, (mask & 2) != 0 ? null : url, (mask & 4) != 0 ? null : response, errorType, cause);
    }

    public ApiException(String message, String url, Response response, ErrorType errorType, Throwable cause, DefaultConstructorMarker marker) {
        this(message, url, response, errorType, cause);
    }

    /**
     * Message and cause go to RuntimeException; each instance gets its own Gson, used only by
     * parseErrorBody.
     */
    private ApiException(String message, String url, Response<?> response, ErrorType errorType, Throwable cause) {
        super(message, cause);
        this.response = response;
        this.errorType = errorType;
        this.gson = new Gson();
    }

    public final Response<?> getResponse() {
        return this.response;
    }

    public final ErrorType getErrorType() {
        return this.errorType;
    }

    /**
     * Reads the error body as text and maps it with Gson onto ServerErrorModel. Without a response
     * or an error body it throws a null-pointer exception, so only HTTP errors can be parsed;
     * OkHttp's string() consumes the body, so a second call cannot read it again.
     */
    public final ServerErrorModel parseErrorBody() throws IOException {
        Response<?> response = this.response;
        ResponseBody errorBody = response != null ? response.errorBody() : null;
        if (errorBody == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return this.gson.fromJson(errorBody.string(), ServerErrorModel.class);
    }

    public static final class ApiExceptionFactory {
        private ApiExceptionFactory() {
        }

        public ApiExceptionFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final ApiException httpError(String url, Response<?> response) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(response, "response");
            // Example: status 404 with reason "Not Found" gives the message "404 Not Found".
            String message = response.code() + " " + response.message();
            return new ApiException(message, url, response, ErrorType.HTTP, null, null);
        }

        public final ApiException networkError(IOException exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            return new ApiException(exception.getMessage(), (String) null, (Response) null, ErrorType.NETWORK, exception, 6, (DefaultConstructorMarker) null);
        }

        public final ApiException unexpectedError(Throwable exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            return new ApiException(exception.getMessage(), (String) null, (Response) null, ErrorType.UNEXPECTED, exception, 6, (DefaultConstructorMarker) null);
        }
    }
}

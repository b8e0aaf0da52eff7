/*
 * Declares the single endpoint that posts an AccessToken body and parses the reply into a new
 * AccessTokenResponseModel.
 */
package com.ralvevex.barbershop.api;

import kotlinx.coroutines.Deferred;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ralvevex.barbershop.image.loader.AccessToken;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;

public interface RefreshTokenApi {

    @POST("account/App/RefreshToken")
    Deferred<AccessTokenResponseModel> refreshToken(@Body AccessToken accessToken);
}

/*
 * Declares Retrofit endpoints for the signed-in client. They read and update the account and
 * profile and per-device settings, and change or reset the password. They also log in, register,
 * and page through the client's bookings, feed posts, wishes and purchases. Login and registration
 * return an AccessTokenResponseModel, and the two form-encoded calls send fields instead of JSON.
 * Paged lists take a boxed id of the last item shown, which Retrofit drops from the URL when it is
 * null.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.ralvevex.barbershop.profile.ClientContactInfo;
import com.ralvevex.barbershop.profile.AppProfile;
import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;
import com.ralvevex.barbershop.auth.ChangePasswordRequest;
import com.ralvevex.barbershop.auth.ForgetPasswordRequest;
import com.ralvevex.barbershop.auth.LoginTypeModel;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;

public interface ClientApi {

    @GET("Client/AppProfile")
    Deferred<Account> getAppProfile();

    @GET("v2/bookings/{bookingInfoId}")
    Deferred<AppointmentModel> getBookingInfo(@Path("bookingInfoId") int bookingInfoId);

    /**
     * The device identifier goes in the path and the settings go in the JSON body;
     * getDeviceSettings reads from the same path.
     */
    @PUT("Settings/Device/{uniqueDeviceIdentifier}")
    Deferred<ResponseBody> updateDeviceSettings(@Body AccountSettings model, @Path("uniqueDeviceIdentifier") String uniquDeviceIdentifier);

    @PUT("Client/ContactInfo")
    Deferred<ResponseBody> updateContactInfo(@Body ClientContactInfo model);

    @PUT("Client/AppProfile")
    Deferred<Account> updateAppProfile(@Body Account account);

    @PUT("Client/ChangePassword")
    Deferred<ResponseBody> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @POST("account/App/ForgotPassword")
    Deferred<ResponseBody> forgotPassword(@Body ForgetPasswordRequest forgetPasswordRequest);

    @GET("v2/bookings/Profile")
    Deferred<PaginationResponse<AppointmentModel>> getBookingProfile(@Query("bookingInfoId") Integer lastBookingId);

    /**
     * Both ids are boxed and each is dropped from the query when null, so either can be omitted
     * independently of the other.
     */
    @GET("v2/Feed/Profile")
    Deferred<PaginationResponse<FeedModel>> getFeedProfile(@Query("feedId") Integer lastFeedId, @Query("anotherProfileClientId") Integer anotherProfileClientId);

    @GET("Settings/Device/{uniqueDeviceIdentifier}")
    Deferred<AccountSettings> getDeviceSettings(@Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);

    /**
     * Sends the external access token and provider name as query parameters, and parses the reply
     * as the same token model used by password login.
     */
    @GET("Account/ExternalLoginV2")
    Deferred<AccessTokenResponseModel> loginExternal(@Query("accessToken") String accessToken, @Query("provider") String provider);

    /**
     * Fields are sent as application/x-www-form-urlencoded with the device identifier in the path.
     * The field names Password and AppId are capitalised, unlike the lowercase password and appId
     * sent by loginWithPassword.
     */
    @FormUrlEncoded
    @POST("account/register/{uniqueDeviceIdentifier}")
    Deferred<AccessTokenResponseModel> registerAccount(@Field("email") String email, @Field("Password") String password,
                                                       @Field("AppId") int appId, @Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);

    /**
     * Sends username, password, grant_type, role and appId as form fields to the Token endpoint,
     * with the grant type string chosen by the caller.
     */
    @POST("Token")
    @FormUrlEncoded
    Deferred<AccessTokenResponseModel> loginWithPassword(@Field("username") String email, @Field("password") String password,
                                                         @Field("grant_type") String grantType, @Field("role") int role, @Field("appId") int appId);

    @GET("Config/Login")
    Deferred<List<LoginTypeModel>> getLoginConfig();

    @GET("Client/Profile/{id}")
    Deferred<UserProfile> getClientProfile(@Path("id") int clientId);

    @GET("Wish/Paginated")
    Deferred<PaginationResponse<WishModel>> getWishes(@Query("wishId") Integer lastItemId);

    /**
     * Hits the same Client/AppProfile path as getAppProfile but parses the body into AppProfile
     * instead of Account.
     */
    @GET("Client/AppProfile")
    Deferred<AppProfile> getAppProfileSummary();

    @GET("Purchase/{purchaseId}")
    Deferred<PurchaseModel> getPurchase(@Path("purchaseId") int purchaseId);

    @GET("Purchase/MyPurchases")
    Deferred<PaginationResponse<PurchaseModel>> getMyPurchases(@Query("purchaseId") Integer startFromId);
}

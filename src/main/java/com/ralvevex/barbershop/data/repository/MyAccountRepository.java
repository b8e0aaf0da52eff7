/*
 * Wraps ClientApi account calls as callback-style asynchronous requests. Each public method builds
 * one API call from its arguments and hands it to DeferredKt, along with the caller's
 * CoroutineContext, an onSuccess callback, an onFailed callback taking an Integer and a String,
 * and the shared AuthorizedRequestRunner. Calls that produce a value go through runAsync and give
 * that value to a one-argument onSuccess. Calls with no result go through runWithoutResultAsync
 * and use a no-argument onSuccess. Both collaborators are set once in the constructor and reused
 * by every request.
 */
package com.ralvevex.barbershop.data.repository;

import java.util.List;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ClientApi;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;
import com.ralvevex.barbershop.auth.ChangePasswordRequest;
import com.ralvevex.barbershop.auth.ForgetPasswordRequest;
import com.ralvevex.barbershop.auth.LoginTypeModel;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.ralvevex.barbershop.profile.AppProfile;
import com.ralvevex.barbershop.profile.ClientContactInfo;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Job;

public final class MyAccountRepository {

    private final ClientApi myAccountApi;
    /**
     * Passed unchanged to every DeferredKt call next to the callbacks; this class never invokes it
     * itself.
     */
    private final AuthorizedRequestRunner tokenErrorHandler;

    static {
        new Companion(null);
    }

    /**
     * Neither argument is checked, so a null API only fails when a method first calls it.
     */
    public MyAccountRepository(ClientApi myAccountApi, AuthorizedRequestRunner tokenErrorHandler) {
        this.myAccountApi = myAccountApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Builds the call with registerAccount and reorders the arguments: email, password, clientId,
     * then the device identifier. The AccessTokenResponseModel result goes to onSuccess.
     */
    public final void signInWithEmail(int clientId, String email, String password, String uniqueDeviceIdentifier,
            CoroutineContext coroutineContext,
            Function1<? super AccessTokenResponseModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.registerAccount(email, password, clientId, uniqueDeviceIdentifier),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Only userName, password and clientId vary per call; the grant literal and the fixed integer
     * 1 are always sent before clientId.
     */
    public final void signInWithUserName(int clientId, String userName, String password,
            CoroutineContext coroutineContext,
            Function1<? super AccessTokenResponseModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        // password grant
        DeferredKt.runAsync(myAccountApi.loginWithPassword(userName, password, "password", 1, clientId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Wraps email and clientId in a ForgetPasswordRequest for forgotPassword; no body is returned,
     * so onSuccess takes no argument.
     */
    public final void confirmEmail(int clientId, String email, CoroutineContext coroutineContext,
            Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(myAccountApi.forgotPassword(new ForgetPasswordRequest(email, clientId)),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Calls getBookingInfo with clientId and delivers an AppointmentModel to onSuccess.
     */
    public final void getProfile(int clientId, CoroutineContext coroutineContext,
            Function1<? super AppointmentModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getBookingInfo(clientId), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the settings body keyed by deviceId to updateDeviceSettings; getDevice reads the same
     * AccountSettings type back for a deviceId.
     */
    public final void registerDevice(AccountSettings body, String deviceId, CoroutineContext coroutineContext,
            Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(myAccountApi.updateDeviceSettings(body, deviceId), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Forwards the contact info as is; success carries no value, so a caller wanting the stored
     * account can follow up with getCurrentAccount.
     */
    public final void updateAccount(ClientContactInfo request, CoroutineContext coroutineContext,
            Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(myAccountApi.updateContactInfo(request), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Posts the Account to updateAppProfile and hands the Account produced by that call, not the
     * argument, to onSuccess.
     */
    public final void saveAccountDetails(Account account, CoroutineContext coroutineContext,
            Function1<? super Account, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.updateAppProfile(account), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * page and perPage are boxed, so null values reach getFeedProfile unchanged; the result is one
     * page of FeedModel.
     */
    public final void getBalance(Integer page, Integer perPage, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<FeedModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getFeedProfile(page, perPage), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Forwards the possibly null id to getBookingProfile and delivers a PaginationResponse of
     * AppointmentModel.
     */
    public final void getPaymentMethod(Integer id, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<AppointmentModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getBookingProfile(id), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Builds the ChangePasswordRequest with the current password first and the new one second;
     * swapping the arguments would send the new password as the current one.
     */
    public final void changePassword(String currentPassword, String newPassword, CoroutineContext coroutineContext,
            Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        ChangePasswordRequest request = new ChangePasswordRequest(currentPassword, newPassword);
        DeferredKt.runWithoutResultAsync(myAccountApi.changePassword(request), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Exchanges a provider access token for the same AccessTokenResponseModel that both sign-in
     * methods deliver, so one onSuccess handler can serve all three.
     */
    public final void loginWithProvider(String accessToken, String loginProvider, CoroutineContext coroutineContext,
            Function1<? super AccessTokenResponseModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.loginExternal(accessToken, loginProvider), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    public final void getDevice(String deviceId, CoroutineContext coroutineContext,
            Function1<? super AccountSettings, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getDeviceSettings(deviceId), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Takes no id; getAppProfile alone determines the account, and the result has the same type
     * that saveAccountDetails delivers.
     */
    public final void getCurrentAccount(CoroutineContext coroutineContext,
            Function1<? super Account, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getAppProfile(), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Loads one PurchaseModel for idPurchase through getPurchase.
     */
    public final void getAppointment(int idPurchase, CoroutineContext coroutineContext,
            Function1<? super PurchaseModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getPurchase(idPurchase), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends only a page number to getMyPurchases, with no page-size argument unlike getBalance.
     */
    public final void getAppointmentById(Integer page, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<PurchaseModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getMyPurchases(page), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * getAppProfileSummary yields an AppProfile, a different type from the Account that
     * getCurrentAccount delivers.
     */
    public final void getSettings(CoroutineContext coroutineContext,
            Function1<? super AppProfile, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getAppProfileSummary(), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * The only method in this class that returns the Job from runAsync, so a caller can keep it,
     * for example to cancel the login-type request; every other method drops it.
     */
    public final Job fetchServices(CoroutineContext coroutineContext,
            Function1<? super List<LoginTypeModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        return DeferredKt.runAsync(myAccountApi.getLoginConfig(), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Forwards id to getClientProfile and delivers a UserProfile.
     */
    public final void getLoyaltyInfo(int id, CoroutineContext coroutineContext,
            Function1<? super UserProfile, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getClientProfile(id), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Reads a page of WishModel from getWishes; ShopRepository.saveModel and deleteModel add and
     * remove those wishes.
     */
    public final void getHistory(Integer page, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<WishModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(myAccountApi.getWishes(page), coroutineContext,
                onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Has no fields or methods; the public constructor only accepts a DefaultConstructorMarker and
     * delegates to the private one, and the static block builds a single instance without storing
     * it.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

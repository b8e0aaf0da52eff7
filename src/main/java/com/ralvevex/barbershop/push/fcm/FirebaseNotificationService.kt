/*
 * Receives Firebase messaging callbacks: message data goes to the injected PushNotifier, and each
 * new token is saved in SharedPreferences and then sent to the server with the device id through
 * AppConfigRequests. The Job returned for that request is kept so onDestroy can cancel it if it is
 * still running.
 */
package com.ralvevex.barbershop.push.fcm

import android.content.SharedPreferences
import com.ralvevex.barbershop.MainApplication
import com.ralvevex.barbershop.data.repository.AppConfigRequests
import com.ralvevex.barbershop.push.PushNotifier
import com.ralvevex.barbershop.device.RegisterGcmDeviceModel
import com.ralvevex.barbershop.util.DeviceIdUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import timber.log.Timber

class FirebaseNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationHandler: PushNotifier
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var appConfigRepository: AppConfigRequests

    /**
     * Released by whichever registration callback, success or failure, runs first; with a count of
     * one, any later countDown has no effect.
     */
    private val registrationLatch = CountDownLatch(1)
    private var registrationJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        val appComponent = (application as MainApplication).appComponent
        // If appComponent is null nothing is injected and the lateinit fields stay unset, so the
        // message and token callbacks would throw UninitializedPropertyAccessException when they
        // read them.
        appComponent?.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // With no job the safe call yields null, which is not equal to false, so cancel runs only
        // for an existing job that is not yet cancelled.
        if (registrationJob?.isCancelled == false) {
            registrationJob?.cancel()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("onMessageReceived: From " + remoteMessage.from + " Bundle = " + remoteMessage.data)
        notificationHandler.onPushReceived(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        Timber.d("onTokenRefresh")
        // The token is stored first with an asynchronous apply, so it is kept even if the
        // registration request later fails.
        sharedPreferences.edit().putString("fire_base_token", token).apply()
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String) {
        val deviceId = DeviceIdUtils.getDeviceId(this)
        val deviceSendModel = RegisterGcmDeviceModel(token, deviceId)
        Timber.d("sendRegistrationToServer")

        val job = SupervisorJob()
        registrationJob = appConfigRepository.updateAppConfig(deviceSendModel, job,
                {
                    registrationLatch.countDown()
                },
                { _, _ ->
                    registrationLatch.countDown()
                })
    }

    companion object
}

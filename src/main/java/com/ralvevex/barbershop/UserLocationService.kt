/*
 * Runs in the background and asks AddressResolver for the device location every four minutes, and
 * again whenever a connectivity broadcast reports a connected network, but only while both fine
 * and coarse location permissions are granted. A received location is only logged. onCreate
 * injects dependencies, starts the timer and registers the network receiver, and onDestroy
 * unregisters the receiver and stops the timer. The timer fires on its own thread, so each tick is
 * posted through a main-thread Handler before the location request is made.
 */
package com.ralvevex.barbershop

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.IBinder
import com.ralvevex.barbershop.data.repository.AppConfigRequests
import com.ralvevex.barbershop.util.AddressResolver
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

class UserLocationService : Service(), AddressResolver.LocationCallback {

    @Inject lateinit var locationRepository: AppConfigRequests

    /**
     * Listens for the CONNECTIVITY_ACTION broadcast registered in onCreate, so a request is made
     * as soon as the network comes back instead of waiting up to four minutes for the next timer
     * tick.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Timber.d("Network connectivity change: ")
            if (intent != null && intent.extras != null) {
                val ni = intent.extras!!.get(ConnectivityManager.EXTRA_NETWORK_INFO) as NetworkInfo
                if (ni.state == NetworkInfo.State.CONNECTED) {
                    requestLocation()
                } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, java.lang.Boolean.FALSE)) {
                    Timber.d("There's no network connectivity: ")
                }
            }
        }
    }

    private var job: Job? = null
    private lateinit var timer: Timer
    /**
     * Created while the service is constructed on the main thread, so runnables posted to it run
     * on that thread.
     */
    private val handler = Handler()

    companion object

    private fun requestLocation() {
        if (hasLocationPermission()) {
            AddressResolver.INSTANCE.requestLocation(this, this)
        }
    }

    /**
     * Both permissions must be granted; if either is missing, requestLocation silently does
     * nothing.
     */
    private fun hasLocationPermission() =
        androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED


    private fun startTimer() {
        timer = Timer()
        val tt = object : TimerTask() {
            override fun run() {
                // Hop back onto the main thread before requesting the location
                handler.post({
                    requestLocation()
                })
            }
        }

        // The first run comes after 1 ms, then every 4 * 60 * 1000 = 240000 ms, which is four
        // minutes.
        timer.schedule(tt, 1, 4 * 60 * 1000L)

    }

    /**
     * Relies on startTimer having assigned timer in onCreate. cancel stops future ticks and purge
     * drops the cancelled task from the timer's queue.
     */
    private fun stopTimer() {
        timer.cancel()
        timer.purge()
    }


    override fun onLocationReceived(latLng: LatLng) {
        Timber.d("Location received: $latLng")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        Timber.d("onCreate")
        (application as MainApplication).appComponent?.inject(this)
        startTimer()
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        unregisterReceiver(networkReceiver)
        job?.let { if (!it.isCancelled) it.cancel() }
        stopTimer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        // START_STICKY asks the system to recreate the service if it is killed, which runs
        // onCreate again and restarts the timer and receiver.
        return START_STICKY
    }
}

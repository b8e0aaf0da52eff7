/*
 * Context helpers that ask system services whether a network is connected and whether this app is
 * in the foreground, cast or check the Context against a type, and register a receiver that only
 * this app can reach. Each call fetches its system service fresh, and nothing is shared between
 * calls.
 */
@file:JvmName("ContextKt")

package com.ralvevex.barbershop.util.android

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    // A null active network, as in airplane mode, gives false, and so does a network that exists
    // but is not connected.
    return activeNetwork?.isConnected == true
}

fun Context.inForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningProcesses = activityManager.runningAppProcesses
    // Matches by substring, so a foreground process named "com.ralvevex.barbershop:sync" also
    // counts for package com.ralvevex.barbershop. The first match returns true.
    runningProcesses.forEach { appProcess ->
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
            appProcess.processName.contains(packageName)) {
            return true
        }
    }
    return false
}

fun <T> Context.castActivity(castType: Class<T>): T {
    return this as T
}

/**
 * Delegates to castActivity, so the Context need not be an Activity despite that name.
 */
fun <T> Context.castContext(castType: Class<T>): T = castActivity(castType)

/**
 * Unlike Activity.requireImplements, this only checks and returns nothing. It throws
 * IllegalStateException on a mismatch.
 */
fun <T> Context.assertImplements(type: Class<T>) {
    check(type.isInstance(this)) { "${javaClass.simpleName} must implement ${type.simpleName}" }
}

/**
 * Registers [receiver] so that only this app can deliver to it: RECEIVER_NOT_EXPORTED from API 33,
 * before that the app's own signature permission, which the manifest declares.
 */
fun Context.registerNotExportedReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
    if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    else registerReceiver(receiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
}

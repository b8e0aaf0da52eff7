package com.ralvevex.barbershop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Stands for the phone's broadcast delivery where Robolectric's differs from it (a Robolectric
 * shadow, so it lives with the tests; robolectric.properties installs it for every test):
 * Android keeps a receiver's repeated registration with a filter it already holds on that context
 * once, and hands a receiver the context it was registered on (the activity, for a screen's receiver).
 */
public final class ReceiversOnDevice {

    /** The app's live activities. */
    private static final Set<Activity> ACTIVITIES = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ReceiversOnDevice() {
    }

    /** Whether the receiver already holds the filter on the context. */
    private static boolean registered(BroadcastReceiver receiver, IntentFilter filter, Context context) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver && wrapper.context == context
                    && IntentFilter.filterEquals(wrapper.intentFilter, filter)) {
                return true;
            }
        }
        return false;
    }

    /** Registration on a context: a repeated one is kept once. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Registration extends ShadowContextImpl {

        @RealObject
        private Context context;

        @Override
        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            return registered(receiver, filter, context) ? null : super.registerReceiver(receiver, filter);
        }

        @Override
        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
            return registered(receiver, filter, context) ? null : super.registerReceiver(receiver, filter, flags);
        }

        @Override
        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler) {
            return registered(receiver, filter, context) ? null
                    : super.registerReceiver(receiver, filter, permission, scheduler);
        }

        @Override
        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
            return registered(receiver, filter, context) ? null
                    : super.registerReceiver(receiver, filter, permission, scheduler, flags);
        }
    }

    /** Delivery: the receiver gets the context it was registered on (the activity whose context holds it, else the app). */
    @Implements(BroadcastReceiver.class)
    public static class Delivery extends ShadowBroadcastReceiver {

        @RealObject
        private BroadcastReceiver receiver;

        @Override
        public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
            for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                if (wrapper.broadcastReceiver == receiver) {
                    context = registeredOn(wrapper.context);
                    break;
                }
            }
            super.onReceive(context, intent, abort);
        }

        private static Context registeredOn(Context contextImpl) {
            synchronized (ACTIVITIES) {
                for (Activity activity : ACTIVITIES) {
                    for (Context c = activity; c instanceof ContextWrapper; ) {
                        c = ((ContextWrapper) c).getBaseContext();
                        if (c == contextImpl) {
                            return activity;
                        }
                    }
                }
            }
            return RuntimeEnvironment.getApplication();
        }
    }

    /** Keeps the app's live activities, whose contexts receivers are registered on. */
    public static void watchActivities(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }
}

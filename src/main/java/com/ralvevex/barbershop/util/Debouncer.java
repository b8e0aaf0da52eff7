/*
 * Delays an action and runs it on the Android main thread, dropping any earlier action that is
 * still waiting: each schedule cancels the pending task and starts a new delay. All instances
 * share one single-thread scheduler and one main-looper Handler. When the delay ends, the
 * scheduler thread only posts the action through MainThreadPoster, so the action itself never runs
 * on that thread.
 */
package com.ralvevex.barbershop.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class Debouncer {

    private ScheduledFuture<?> pendingTask;
    private final long delayMillis;
    private final ScheduledExecutorService executor;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService sharedExecutor = Executors.newSingleThreadScheduledExecutor();

    public Debouncer(long delayMillis) {
        this.delayMillis = delayMillis;
        executor = sharedExecutor;
    }

    // Cancels the pending task and posts the given one to the main thread after the delay.
    public synchronized void schedule(Function0<Unit> runnable) {
        Function1<Function0<Unit>, Function0<Boolean>> mainThreadPoster = MainThreadWrapperFactory.INSTANCE;
        cancelPending();
        Timber.d("Scheduling new task.", new Object[0]);
        pendingTask = executor.schedule(
                new CallableAdapter(mainThreadPoster.invoke(runnable)),
                delayMillis,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Cancelling helps only before the delay ends. Once the task has posted the action it counts
     * as done, and the posted action still runs.
     */
    public synchronized void cancelPending() {
        if (pendingTask != null && !pendingTask.isDone()) {
            Timber.d("Current task is running. Canceling.", new Object[0]);
            pendingTask.cancel(true);
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}

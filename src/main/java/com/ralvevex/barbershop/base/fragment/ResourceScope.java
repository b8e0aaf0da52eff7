/*
 * Subclasses register RxJava subscriptions through addSubscription and closeables through
 * addCloseable, and launch coroutines with getCoroutineContext. dispose then cancels the job
 * first, closes the registered closeables in the order they were added, and unsubscribes the
 * composite. All three holders are final and are created once per instance, so a scope that has
 * been disposed keeps its cancelled job and its unsubscribed composite. A coroutine or
 * subscription added after dispose therefore does not stay alive.
 */
package com.ralvevex.barbershop.base.fragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a job, subscriptions and closeables for one presenter; dispose releases all three and is
 * called from the fragments' onDestroyView.
 */
public class ResourceScope implements CoroutineScope {

    /**
     * A supervisor job, so the failure of one child coroutine does not cancel its siblings or the
     * scope itself. The null argument gives it no parent, so only dispose cancels it.
     */
    private final CompletableJob job = SupervisorKt.SupervisorJob(null);
    /**
     * Once unsubscribed, an RxJava CompositeSubscription unsubscribes anything added to it later
     * straight away.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ArrayList<Closeable> closeables = new ArrayList<>();

    private final void closeCloseables() {
        try {
            ArrayList<Closeable> closeables = this.closeables;
            Iterator<Closeable> iterator = closeables.iterator();

            while (iterator.hasNext()) {
                Closeable closeable = iterator.next();
                closeable.close();
            }

            // The list is cleared only after every close call has returned, so a second dispose
            // does not close the same objects again.
            closeables.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private final void cancelJob() {
        // Cancels the Job element of the combined context, which is the job field. Coroutines
        // launched in this scope afterwards start already cancelled.
        JobKt.cancel(this.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
    }

    public void dispose() {
        this.cancelJob();
        this.closeCloseables();
        // Guards against a second dispose call touching a composite that is already unsubscribed.
        if (!this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }

    }

    protected final void addCloseable(Closeable closeable) {
        // The Kotlin null check throws at once on a null argument, instead of storing a null that
        // dispose would later fail on.
        Intrinsics.checkNotNullParameter(closeable, "closeable");
        this.closeables.add(closeable);
    }

    protected final void addSubscription(Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        this.subscriptions.add(subscription);
    }

    // Coroutine context of this scope: the main dispatcher combined with the scope's job
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }
}

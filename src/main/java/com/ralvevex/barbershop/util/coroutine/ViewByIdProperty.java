/*
 * Read-only delegate that resolves a view id against its owner on every read and returns null when
 * nothing matches, where CachedViewProperty throws instead. The owner checks run in the order
 * View, Fragment, Activity, Dialog, ViewHolder, and each owner type uses its own findViewById
 * root.
 */
package com.ralvevex.barbershop.util.coroutine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ViewByIdProperty<T extends View> implements ReadOnlyProperty<Object, T> {
    private final int viewId;

    public ViewByIdProperty(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        if (thisRef instanceof View) {
            return ((View) thisRef).findViewById(this.viewId);
        }
        if (thisRef instanceof Fragment) {
            View view = ((Fragment) thisRef).getView();
            // A Fragment without a view, before onCreateView or after its view is destroyed, gives
            // null here instead of failing.
            return view != null ? view.findViewById(this.viewId) : null;
        }
        if (thisRef instanceof Activity) {
            return ((Activity) thisRef).findViewById(this.viewId);
        }
        if (thisRef instanceof Dialog) {
            return ((Dialog) thisRef).findViewById(this.viewId);
        }
        if (thisRef instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) thisRef).itemView.findViewById(this.viewId);
        }
        // Only unsupported owner types throw; a missing id never does.
        throw new IllegalArgumentException("Can't find view. 'ThisRef' has unsupported type");
    }
}

/*
 * Read-only delegate that finds a view by id in its owner (a View, Fragment, Activity, Dialog or
 * ViewHolder) and throws when nothing is found. Every getValue call runs a new lookup and stores
 * the result in cachedView before returning it, so a view that is later replaced is picked up.
 * When the lookup fails, buildNotFoundMessage reads Resources from the same owner to name the id
 * in the error.
 */
package com.ralvevex.barbershop.util.coroutine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class CachedViewProperty<T extends View> implements ReadOnlyProperty<Object, T> {
    private T cachedView;
    private final int viewId;

    public CachedViewProperty(int viewId) {
        this.viewId = viewId;
    }

    /**
     * Falls back to the numeric id when no Resources can be reached; for example, a Fragment whose
     * view is null gives "View not found, id = 42".
     */
    private final String buildNotFoundMessage(Object thisRef) {
        Resources resources;
        String name;
        if (thisRef instanceof View) {
            resources = ((View) thisRef).getResources();
        } else if (thisRef instanceof Fragment) {
            View view = ((Fragment) thisRef).getView();
            resources = view != null ? view.getResources() : null;
        } else if (thisRef instanceof Activity) {
            resources = ((Activity) thisRef).getResources();
        } else if (thisRef instanceof Dialog) {
            Context context = ((Dialog) thisRef).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "thisRef.context");
            resources = context.getResources();
        } else if (thisRef instanceof RecyclerView.ViewHolder) {
            View itemView = ((RecyclerView.ViewHolder) thisRef).itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "thisRef.itemView");
            resources = itemView.getResources();
        } else {
            resources = null;
        }
        if (resources != null) {
            // getResourceName returns the full package:type/name form and throws
            // Resources.NotFoundException for an id the resources lack, so that case escapes
            // instead of reaching the fallback.
            name = "R.id." + resources.getResourceName(this.viewId);
        } else {
            name = null;
        }
        if (name == null) {
            name = "id = " + this.viewId;
        }
        return "View not found, " + name;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        T t;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        if (thisRef instanceof View) {
            t = ((View) thisRef).findViewById(this.viewId);
        } else {
            if (thisRef instanceof Fragment) {
                View view = ((Fragment) thisRef).getView();
                // A Fragment before its view is created, or after it is destroyed, resolves to
                // null here and so ends in the NullPointerException below.
                if (view == null) {
                    t = null;
                } else {
                    t = view.findViewById(this.viewId);
                }
            } else if (thisRef instanceof Activity) {
                t = ((Activity) thisRef).findViewById(this.viewId);
            } else if (thisRef instanceof Dialog) {
                t = ((Dialog) thisRef).findViewById(this.viewId);
            } else if (thisRef instanceof RecyclerView.ViewHolder) {
                t = ((RecyclerView.ViewHolder) thisRef).itemView.findViewById(this.viewId);
            } else {
                // Any other owner type fails here, before any lookup or not-found message.
                throw new IllegalArgumentException("Can't find view. 'ThisRef' has unsupported type");
            }
        }
        this.cachedView = t;
        T t2 = this.cachedView;
        if (t2 != null) {
            return t2;
        }
        throw new NullPointerException(buildNotFoundMessage(thisRef));
    }
}

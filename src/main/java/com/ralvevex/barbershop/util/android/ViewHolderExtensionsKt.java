/*
 * ViewHolder counterparts of the fragment view helpers, looking ids up in itemView: optionalView
 * gives a delegate that returns null for an absent id, and view gives one that throws
 * NullPointerException.
 */
package com.ralvevex.barbershop.util.android;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.coroutine.ViewByIdProperty;
import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

public final class ViewHolderExtensionsKt {
    public static final <T extends View> ReadOnlyProperty<RecyclerView.ViewHolder, T> optionalView(RecyclerView.ViewHolder optionalView, int viewId) {
        Intrinsics.checkNotNullParameter(optionalView, "$this$optionalView");
        return new ViewByIdProperty(viewId);
    }

    /**
     * Returns the concrete CachedViewProperty type rather than the ReadOnlyProperty interface that
     * optionalView returns.
     */
    public static final <T extends View> CachedViewProperty<T> view(RecyclerView.ViewHolder view, int viewId) {
        Intrinsics.checkNotNullParameter(view, "$this$view");
        return new CachedViewProperty(viewId);
    }
}

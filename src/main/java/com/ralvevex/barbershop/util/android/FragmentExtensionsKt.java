/*
 * Fragment helpers that bind views by id and show toasts. optionalView yields a delegate that may
 * return null, while view yields one that throws when the id is absent. Both resolve through the
 * fragment's root view, so they only find views once that view exists. The toast helpers need the
 * fragment to have a context.
 */
package com.ralvevex.barbershop.util.android;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.coroutine.ViewByIdProperty;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

public final class FragmentExtensionsKt {
    public static final <T extends View> ReadOnlyProperty<Fragment, T> optionalView(Fragment optionalView, int viewId) {
        Intrinsics.checkNotNullParameter(optionalView, "$this$optionalView");
        return new ViewByIdProperty(viewId);
    }

    public static final void showSuccessToast(Fragment showSuccessToast, int messageResId) {
        Intrinsics.checkNotNullParameter(showSuccessToast, "$this$showSuccessToast");
        // A fragment without a context, such as one not attached yet, ends in the
        // NullPointerException below and no toast is shown.
        Context it = showSuccessToast.getContext();
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue((Object) it, "context!!");
            ToastUtil.showToastById$default(it, messageResId, ToastType.SUCCESS, 0, 8, null);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final void showInfoToast(Fragment showInfoToast, String message) {
        Intrinsics.checkNotNullParameter(showInfoToast, "$this$showInfoToast");
        Intrinsics.checkNotNullParameter(message, "message");
        // Same context rule as showSuccessToast, but the text is shown as given rather than loaded
        // from a resource id.
        Context it = showInfoToast.getContext();
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue((Object) it, "context!!");
            ToastUtil.showToastText$default(it, message, ToastType.INFO, 0, 8, null);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final <T extends View> ReadOnlyProperty<Fragment, T> view(Fragment view, int viewId) {
        Intrinsics.checkNotNullParameter(view, "$this$view");
        return new CachedViewProperty(viewId);
    }

    public static final <T> T castFragment(Fragment castFragment, Class<T> castType) {
        Intrinsics.checkNotNullParameter(castFragment, "$this$castFragment");
        Intrinsics.checkNotNullParameter(castType, "castType");
        // The cast is unchecked because T is erased, so a mismatched type fails with
        // ClassCastException later, where the caller uses the result, not here.
        return (T) castFragment;
    }
}

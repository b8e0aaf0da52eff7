package com.ralvevex.barbershop.util.android;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.coroutine.ViewByIdProperty;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import m.b0.d.j_2;
import kotlin.properties.ReadOnlyProperty;

public final class FragmentExtensionsKt {
    /**
     * The delegate yields null when the view is absent. Use view() when absence should throw.
     */
    public static final <T extends View> ReadOnlyProperty<Fragment, T> optionalView(Fragment optionalView, int viewId) {
        j_2.b(optionalView, "$this$optionalView");
        return new ViewByIdProperty(viewId);
    }

    /**
     * Needs an attached fragment. Without a context this path ends in throw null, which raises a
     * NullPointerException.
     */
    public static final void showSuccessToast(Fragment showSuccessToast, int messageResId) {
        j_2.b(showSuccessToast, "$this$showSuccessToast");
        Context it = showSuccessToast.getContext();
        if (it != null) {
            j_2.a((Object) it, "context!!");
            ToastUtil.showToastById$default(it, messageResId, ToastType.SUCCESS, 0, 8, null);
            return;
        }
        j_2.a();
        throw null;
    }

    /**
     * Like showSuccessToast, this throws NullPointerException when the fragment has no context.
     */
    public static final void showInfoToast(Fragment showInfoToast, String message) {
        j_2.b(showInfoToast, "$this$showInfoToast");
        j_2.b(message, "message");
        Context it = showInfoToast.getContext();
        if (it != null) {
            j_2.a((Object) it, "context!!");
            ToastUtil.showToastText$default(it, message, ToastType.INFO, 0, 8, null);
            return;
        }
        j_2.a();
        throw null;
    }

    /**
     * The delegate throws NullPointerException with the view id when the view is absent.
     */
    public static final <T extends View> ReadOnlyProperty<Fragment, T> view(Fragment view, int viewId) {
        j_2.b(view, "$this$view");
        return new CachedViewProperty(viewId);
    }

    /**
     * The cast is unchecked, so a wrong type fails where the result is used, not here.
     */
    public static final <T> T castFragment(Fragment castFragment, Class<T> castType) {
        j_2.b(castFragment, "$this$castFragment");
        j_2.b(castType, "castType");
        return (T) castFragment;
    }
}

/*
 * Forgot-password screen variant that paints the root with the brand colour and sends both the
 * hardware back key and a back icon to the navigation controller. A click validates the form,
 * shows the spinner on a CircularProgressButton and calls submitForgotRequest in the base
 * fragment. The base reports back through onForgotRequestSuccess or onForgotRequestError, which
 * this class overrides to switch the button to done or hide its loading before delegating. Views
 * are fetched through a per-fragment id cache that is emptied in onDestroyView, so a recreated
 * view hierarchy gets fresh lookups.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

import java.util.HashMap;
import timber.log.Timber;

public final class BlueberryForgotPasswordFragment extends BaseForgotPasswordFragment {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;

    /**
     * Static bridge that lets the anonymous click listener reach the private handleForgotClick.
     */
    public static final void access$handleForgotClick(BlueberryForgotPasswordFragment fragment) {
        fragment.handleForgotClick();
    }

    private final void handleForgotClick() {
        Timber.d("onForgotPasswordClicked", new Object[0]);
        // The spinner and the request start only when the validation helper accepts the input; an
        // invalid form does nothing here beyond the log line.
        if (getValidationHelper().isValid()) {
            ((CircularProgressButton) _$_findCachedViewById(ViewIds.forgotPasswordButton)).showLoading();
            submitForgotRequest();
        }
    }

    @Override
    public void onForgotRequestError(Integer code, String errorMsg) {
        ((CircularProgressButton) _$_findCachedViewById(ViewIds.forgotPasswordButton)).hideLoading();
        // The button leaves its loading state before the base error handling runs, so the user can
        // press it again to retry.
        super.onForgotRequestError(code, errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; emptying the map means the next view's
        // lookups go back to findViewById.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRootViewLayout().setBackgroundColor(getMenuController().getBrandColor());
        // The root must be focusable in touch mode and focused, or the key listener below never
        // receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed on both down and up (returns true) but acts only on ACTION_UP,
                // so one press calls handleBackPress once rather than twice.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        BlueberryForgotPasswordFragment.this.getNavigationController().handleBackPress();
                    }
                    return true;
                }
                return false;
            }
        });
        ((ImageView) _$_findCachedViewById(ViewIds.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BlueberryForgotPasswordFragment.this.getNavigationController().navigateBack();
            }
        });
        CircularProgressButton button = (CircularProgressButton) _$_findCachedViewById(ViewIds.forgotPasswordButton);
        button.setIndeterminateProgressMode(true);
        button.setFilledStyle(Color.WHITE);
        // textColor is not declared in this class and comes from the inherited fragment state.
        button.setTextColor(textColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BlueberryForgotPasswordFragment.access$handleForgotClick(BlueberryForgotPasswordFragment.this);
            }
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up in the root view once and caches it by id.
    public View _$_findCachedViewById(int id) {
        // The map is created lazily on the first lookup.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss, including a cached null for an id absent from the layout, falls back to
        // findViewById on the current root; with no root yet, null is returned and nothing is
        // cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return com.ralvevex.app14412.R.layout.fragment_blueberry_forgot_password;
    }

    @Override
    public void onForgotRequestSuccess() {
        ((CircularProgressButton) _$_findCachedViewById(ViewIds.forgotPasswordButton)).showDone();
        super.onForgotRequestSuccess();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Plain factory: no arguments or Bundle are set on the new fragment.
         */
        public final BlueberryForgotPasswordFragment newInstance() {
            return new BlueberryForgotPasswordFragment();
        }
    }
}

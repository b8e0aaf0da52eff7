/*
 * Forgot-password screen variant that paints a gradient frame and a gradient button from the brand
 * gradient, hides the back icon and leaves the hardware back key as the way out. A button click
 * calls submitForgotRequest in the base fragment directly, with no validity check or progress
 * animation in this class, and the class keeps no success or error overrides. Views come from an
 * id cache that is emptied in onDestroyView.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.substance.SubstanceGradientFrame;

import java.util.HashMap;

public final class SubstanceForgotPasswordFragment extends BaseForgotPasswordFragment {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root must be focusable in touch mode and focused, or the key listener below never
        // sees the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed on both actions, but navigation happens only on
                // ACTION_UP, which gives one handleBackPress per press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        SubstanceForgotPasswordFragment.this.getNavigationController().handleBackPress();
                    }
                    return true;
                }
                return false;
            }
        });
        ((SubstanceGradientFrame) _$_findCachedViewById(ViewIds.forgotPasswordRoot)).setGradient(getMenuController().getBrandGradient());
        AppCompatImageView backView = (AppCompatImageView) _$_findCachedViewById(ViewIds.ivBack);
        // The back icon is hidden through ViewKt.invisible, so the hardware key stays the only
        // route back handled here.
        ViewKt.invisible(backView);
        Button button = (Button) _$_findCachedViewById(ViewIds.forgotPasswordBtn);
        // Resources for building the gradient drawable are taken from the button's own context.
        Resources resources = button.getResources();
        // The drawable and the orientation keep their defaults.
        button.setBackground(ButtonDrawables.gradientButtonDrawable(resources, getMenuController().getBrandGradient()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The click goes straight to the base request, unlike the Blueberry variant, which
                // validates first and shows a spinner.
                SubstanceForgotPasswordFragment.this.submitForgotRequest();
            }
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        // The map is emptied rather than dropped, so it is reused for the next view.
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up in the root view once and caches it by id.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss falls back to findViewById on the current root; with no root, null is returned
        // without caching.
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
        return com.ralvevex.app14412.R.layout.fragment_substance_forgot_password;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Plain factory: no arguments are set on the new fragment.
         */
        public final SubstanceForgotPasswordFragment newInstance() {
            return new SubstanceForgotPasswordFragment();
        }
    }
}

/*
 * Sign-in screen variant that paints a gradient frame and a gradient login button from the brand
 * gradient. Its back icon goes to the login navigation controller, and login clicks are forwarded
 * to onMainButtonClicked in the base fragment. The layout has no CircularProgressButton, so
 * getLoginBtn returns null, and setupSignUpLinks only copies loginType into selectedScreen. Views
 * come from an id cache that is emptied in onDestroyView.
 */
package com.ralvevex.barbershop.fragment.account.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;
import com.ralvevex.barbershop.view.substance.SubstanceGradientFrame;

import java.util.HashMap;

public final class SubstanceSignInFragment extends BaseSignInFragment {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        ((SubstanceGradientFrame) _$_findCachedViewById(ViewIds.gradientRootView)).setGradient(getMenuController().getBrandGradient());
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubstanceSignInFragment.this.getLoginNavigationController().navigateBack();
            }
        });
        Button button = (Button) _$_findCachedViewById(ViewIds.login_btn);
        // Lookups are null-checked because the cache returns null when there is no view or the id
        // is absent from the layout.
        if (button != null) {
            Resources resources = getResources();
            // The drawable and the orientation keep their defaults.
            button.setBackground(ButtonDrawables.gradientButtonDrawable(resources, getMenuController().getBrandGradient()));
        }
        // This second lookup returns the cached view if the first one found it.
        Button loginButton = (Button) _$_findCachedViewById(ViewIds.login_btn);
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SubstanceSignInFragment.this.onMainButtonClicked();
                }
            });
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        // Emptying the map forces fresh lookups for the next view hierarchy.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return com.ralvevex.app14412.R.layout.fragment_login_substance;
    }

    // Looks a view up in the root view once and caches it by id.
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss goes to findViewById on the current root; with no root, null is returned
        // uncached.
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
    public CircularProgressButton getLoginBtn() {
        // This layout has no progress button, so callers always get null here.
        return null;
    }

    @Override
    public void setupSignUpLinks() {
        // Both fields come from the base fragment; no sign-up link styling is done in this
        // variant.
        selectedScreen = loginType;
    }

    public static final class Companion {
        private Companion() {}

        public final SubstanceSignInFragment newInstance(OnLoginCompletedListener listener) {
            // The listener is set directly on the new instance before it is returned.
            SubstanceSignInFragment fragment = new SubstanceSignInFragment();
            fragment.setOnLoginCompletedListener(listener);
            return fragment;
        }
    }
}

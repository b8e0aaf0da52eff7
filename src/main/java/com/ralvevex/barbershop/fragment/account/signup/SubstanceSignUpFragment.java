/*
 * Substance sign-up screen. On top of the base wiring, it gives the gradient root frame and the
 * sign-up button the menu controller's brand gradient. It shows progress only through the button's
 * enabled state.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.substance.SubstanceGradientFrame;

/**
 * Sign-up screen for the Substance layout: the root frame and the button share the menu gradient.
 */
public final class SubstanceSignUpFragment extends BaseSignUpFragment {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_up_substance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SubstanceGradientFrame) view.findViewById(R.id.gradientRootView)).setGradient(getMenuController().getBrandGradient());
        // The button background is a drawable built from the same gradient, so root and button
        // match.
        view.findViewById(R.id.sign_up_btn).setBackground(ButtonDrawables.gradientButtonDrawable(getResources(), getMenuController().getBrandGradient()));
    }

    /**
     * succeeded is ignored: showProgress(false, true) and showProgress(false, false) both
     * re-enable the button.
     */
    @Override
    protected void showProgress(boolean inProgress, boolean succeeded) {
        // The button is only disabled while the request runs.
        requireView().findViewById(R.id.sign_up_btn).setEnabled(!inProgress);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubstanceSignUpFragment newInstance(OnLoginCompletedListener listener) {
            SubstanceSignUpFragment fragment = new SubstanceSignUpFragment();
            // The listener is set on the instance only, through the base class setter.
            fragment.setOnLoginCompletedListener(listener);
            return fragment;
        }
    }
}

/*
 * Blueberry sign-up screen. After the base class wires the fields and buttons, it paints the root
 * in the brand colour and styles the sign-up button as a white filled CircularProgressButton with
 * brand-coloured text. It then maps the base class's progress states onto that button's progress,
 * complete and error looks.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

/**
 * Sign-up screen for the Blueberry layout: the menu background and a progress button.
 */
public final class BlueberrySignUpFragment extends BaseSignUpFragment {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_up_blueberry;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.sign_up_root_layout).setBackgroundColor(getMenuController().getBrandColor());
        CircularProgressButton button = view.findViewById(R.id.sign_up_btn);
        // Set up front so that a later showProgress uses the indeterminate spinner.
        button.setIndeterminateProgressMode(true);
        button.setFilledStyle(Color.WHITE);
        button.setTextColor(getMenuController().getBrandColor());
        button.setIdleText(getString(R.string.SIGN_UP));
    }

    @Override
    protected void showProgress(boolean inProgress, boolean succeeded) {
        CircularProgressButton button = requireView().findViewById(R.id.sign_up_btn);
        // A running request wins over succeeded; otherwise succeeded picks the complete look, and
        // (false, false) gives the error look.
        if (inProgress) {
            button.showProgress();
        } else if (succeeded) {
            button.showComplete();
        } else {
            button.showError();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final BlueberrySignUpFragment newInstance(OnLoginCompletedListener listener) {
            BlueberrySignUpFragment fragment = new BlueberrySignUpFragment();
            // The listener is set on the instance only, through the base class setter.
            fragment.setOnLoginCompletedListener(listener);
            return fragment;
        }
    }
}

/*
 * Abstract base for the sign-up screen; subclasses give the layout and how the button shows
 * progress. When the view is created, this class builds the presenter and a validator chain over
 * the email and password fields, and wires both buttons. A tap validates, shows progress and
 * passes the trimmed email, the raw password and the device id to the presenter. The presenter's
 * callbacks end the progress and then notify the login-completed listener or show an error toast.
 * The host activity must be a MenuController.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.fragment.account.BaseLoginFragment;
import com.ralvevex.barbershop.fragment.account.LoginNavigator;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.util.DeviceIdUtils;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.util.validation.PasswordValidator;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;

/**
 * Sign-up screen: email and password, checked before RegistrationPresenter creates the account
 * and signs it in; the "have an account" link goes back to sign in.
 */
public abstract class BaseSignUpFragment extends BaseLoginFragment implements SignUpListener {
    public static final Companion Companion = new Companion();
    private static final String TAG = BaseSignUpFragment.class.getSimpleName();

    private MenuController menuController;
    private OnLoginCompletedListener onLoginCompletedListener;
    private SignUpPresenter presenter;
    private Validator validationHelper;

    public abstract int getLayoutResId();

    /**
     * The themed button shows the request running, then its outcome.
     */
    protected abstract void showProgress(boolean inProgress, boolean succeeded);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MenuController.
        menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter for each view: the old one is disposed with the old view.
        presenter = new RegistrationPresenter(this, requireContext(), menuController);
        // Both validators sit in one chain, so isValid covers the email and the password together.
        validationHelper = new ValidatorChain()
                .plus(new EmailValidator((EditText) view.findViewById(R.id.email_edit),
                        (TextInputLayout) view.findViewById(R.id.email_layout)))
                .plus(new PasswordValidator((EditText) view.findViewById(R.id.password_edit),
                        (TextInputLayout) view.findViewById(R.id.password_layout)));
        view.findViewById(R.id.sign_up_btn).setOnClickListener(v -> onSignUpClicked());
        // Goes through the parent fragment, which must implement LoginNavigator.
        view.findViewById(R.id.goToSignInBtn).setOnClickListener(v -> getNavigationController().goToLogin());
    }

    protected final void onSignUpClicked() {
        if (!validationHelper.isValid()) {
            // Invalid input stops here: no progress is shown and no request is made.
            return;
        }
        if (getActivity() != null) {
            ActivityKt.hideKeyboard(getActivity());
        }
        View root = requireView();
        String email = ((EditText) root.findViewById(R.id.email_edit)).getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are part of what is sent.
        String password = ((EditText) root.findViewById(R.id.password_edit)).getText().toString();
        // Progress starts before register is called; each callback then calls showProgress(false,
        // ...) to end it.
        showProgress(true, false);
        presenter.register(email, password, DeviceIdUtils.getDeviceId(requireContext()));
    }

    @Override
    public void onRegisterSuccess() {
        showProgress(false, true);
        // The listener is null unless set, for example by a subclass newInstance; in that case
        // success only changes the button.
        if (onLoginCompletedListener != null) {
            onLoginCompletedListener.onLoginCompleted();
        }
    }

    @Override
    public void onRegisterError(Integer code, String message) {
        // The button is reset even when the fragment is detached; only the toast needs a context.
        showProgress(false, false);
        if (getContext() != null) {
            ToastUtil.showErrorToast(getContext(), code, message);
        }
    }

    public final void setOnLoginCompletedListener(OnLoginCompletedListener listener) {
        // Held only in this field, not in the fragment arguments.
        onLoginCompletedListener = listener;
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    public final LoginNavigator getNavigationController() {
        return (LoginNavigator) getParentFragment();
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return TAG;
        }
    }
}

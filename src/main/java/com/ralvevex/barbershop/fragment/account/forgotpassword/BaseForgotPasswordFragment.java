/*
 * Abstract base for the forgot-password screen; subclasses pick the layout. Once the view exists,
 * this class wires the presenter, the email validator and the brand colour. It turns the
 * presenter's error callback into a toast, and its success callback into a toast plus a return to
 * login. submitForgotRequest is the path that sends the request. The host activity must be a
 * MenuController and the parent fragment a LoginNavigator.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.fragment.account.BaseLoginFragment;
import com.ralvevex.barbershop.fragment.account.LoginNavigator;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.util.validation.Validator;

/**
 * Forgot-password screen: one email field, checked before the reset request is sent; on success
 * the user is told to look at the mail and goes back to sign in.
 */
public abstract class BaseForgotPasswordFragment extends BaseLoginFragment implements ForgotPasswordView {
    public static final Companion Companion = new Companion();
    private static final String TAG = BaseForgotPasswordFragment.class.getSimpleName();

    /**
     * Text colour of the themed submit button.
     */
    protected int textColor;
    private MenuController menuController;
    private Validator validationHelper;
    private BaseForgotPasswordPresenter presenter;

    public abstract int getLayoutResId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement MenuController; the
        // reference feeds the presenter and the brand colour.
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
        presenter = new ForgotPasswordPresenter(this, menuController);
        // Read after the presenter is built; textColor stays 0 until this line runs.
        textColor = menuController.getBrandColor();
        validationHelper = new EmailValidator((EditText) view.findViewById(R.id.email_edit),
                (TextInputLayout) view.findViewById(R.id.email_layout));
    }

    protected final void submitForgotRequest() {
        if (getActivity() != null) {
            ActivityKt.hideKeyboard(getActivity());
        }
        EditText emailEdit = getView().findViewById(R.id.email_edit);
        presenter.requestPasswordReset(emailEdit.getText().toString().trim());
    }

    @Override
    public void onForgotRequestError(Integer code, String errorMsg) {
        // A detached fragment has no context, so the toast is skipped; code and errorMsg are
        // passed to ToastUtil as given.
        if (getContext() != null) {
            ToastUtil.showErrorToast(getContext(), code, errorMsg);
        }
    }

    @Override
    public void onForgotRequestSuccess() {
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS);
        }
        // Runs even without a context, so the screen returns to login after success whether or not
        // the toast was shown.
        getNavigationController().goToLogin();
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    /**
     * The login container this screen sits in.
     */
    public final LoginNavigator getNavigationController() {
        // Throws ClassCastException unless the parent fragment implements LoginNavigator, and
        // returns null when there is no parent.
        return (LoginNavigator) getParentFragment();
    }

    public final Validator getValidationHelper() {
        return validationHelper;
    }

    public final LinearLayout getRootViewLayout() {
        return getView().findViewById(R.id.forgot_password_root_layout);
    }

    @Override
    protected ResourceScope getPresenter() {
        // Null until onViewCreated has built the presenter.
        return presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            // Always the simple name of this base class, not of the subclass in use.
            return TAG;
        }
    }
}

/*
 * Builds the login dialog from a layout chosen by a subclass, with a ViewFlipper holding three
 * pages: sign-up (child 0), login (child 1) and forgot password (child 2). Each submit click first
 * passes a ValidatorChain, then hands the entered values to a LoginDialogPresenter2. The presenter
 * reports back through the LoginDialogView callbacks, which settle the progress buttons and run
 * their follow-up work through one shared Debouncer. Social login goes through a terms dialog and
 * then replaces the activity's fragmentContainer with a WebSocialLoginFragment. onAttach must have
 * set host before onCreateDialog runs, because the presenter, colours and terms all come from it.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.barbershop.auth.LoginTypeModel;
import com.ralvevex.barbershop.model2.TermsOfUse;
import com.ralvevex.barbershop.ui.adapter.login.SocialLoginAdapter;
import com.ralvevex.barbershop.util.AuthMode;
import com.ralvevex.barbershop.util.Debouncer;
import com.ralvevex.barbershop.util.DeviceIdUtils;
import com.ralvevex.barbershop.util.FontHelper;
import com.ralvevex.barbershop.util.TermsTextStyler;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.util.validation.PasswordConfirmValidator;
import com.ralvevex.barbershop.util.validation.PasswordValidator;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;
import com.ralvevex.barbershop.view.AnimatedDialogFragment;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Subclasses supply the layout and the three progress buttons; setupButtons runs inside
 * onCreateDialog before the button getters are called.
 */
public abstract class BaseLoginDialogFragment extends AnimatedDialogFragment implements LoginDialogView {

    public static final String TAG = BaseLoginDialogFragment.class.getSimpleName();

    /**
     * Set in onAttach and used for the presenter, brand colours, app config and the default feed
     * fragment.
     */
    protected ActivityComponent host;

    /**
     * Kept so the result callbacks and showFragment can cancel the same dialog that onCreateDialog
     * returned.
     */
    private AlertDialog mDialog;
    private FragmentManager mFragmentManager;
    private Fragment mCurrentFragment;

    /**
     * Child indexes are fixed by the click handlers: 0 is sign-up, 1 is login, 2 is forgot
     * password.
     */
    private ViewFlipper mViewFlipper;
    private TextView mTitleText;
    private TextInputLayout mEmailLayout;
    private EditText mEmailEdit;
    private TextInputLayout mPasswordLayout;
    private EditText mPasswordEdit;

    private LinearLayout mGoToSignUpButton;
    private TextView mSignUpPrefixText;
    private TextView mSignUpSuffixText;
    private RecyclerView mLoginTypesList;
    private SocialLoginAdapter mLoginTypesAdapter;

    private TextInputLayout mSignUpEmailLayout;
    private EditText mSignUpEmailEdit;
    private TextInputLayout mSignUpPasswordLayout;
    private EditText mSignUpPasswordEdit;
    private TextInputLayout mConfirmPasswordLayout;
    private EditText mConfirmPasswordEdit;
    private TextView mTermsText;
    private LinearLayout mGoToSignInButton;
    private TextView mSignInPrefixText, mSignInSuffixText;
    private CheckBox mTermsCheckBox;
    private TextInputLayout mForgotEmailLayout;
    private TextInputEditText mForgotEmailEdit;
    private TextView mGoToSignInDialogSuffixText;

    /**
     * Any of these may be null, since a subclass may return null from its getters, so every use
     * below is null-checked.
     */
    private CircularProgressButton mLoginButton, mSignUpButton, mForgotPasswordButton;
    /**
     * Shared by every result callback, so the toasts, broadcasts and dialog cancels all run
     * through it rather than directly.
     */
    private Debouncer mClickDebouncer = new Debouncer(1100L);
    private LoginDialogPresenter mPresenter;

    /**
     * Built in onCreateDialog; the click handlers rely on them being non-null, so clicks before
     * dialog creation are not expected.
     */
    private Validator mLoginValidator;
    private Validator mForgotPasswordValidator;
    private Validator mSignUpValidator;

    abstract int getLayoutResId();

    abstract CircularProgressButton getForgotPasswordButton();

    abstract CircularProgressButton getLoginButton();

    abstract CircularProgressButton getSignUpButton();

    /**
     * Must find, style and wire the subclass's buttons to onLoginClicked, onSignUpClicked and
     * onForgotPasswordClicked.
     */
    abstract void setupButtons(View rootView);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog below becomes the view's container.
        View view = getActivity().getLayoutInflater().inflate(getLayoutResId(), null);
        findViews(view);

        // Needs host, which onAttach assigns before the dialog is created.
        mPresenter = new LoginDialogPresenter2(this, host);
        ValidatorChain loginChain = new ValidatorChain();
        loginChain.plus(new EmailValidator(mEmailEdit, mEmailLayout));
        loginChain.plus(new PasswordValidator(mPasswordEdit, mPasswordLayout));
        mLoginValidator = loginChain;
        ValidatorChain signUpChain = new ValidatorChain();
        signUpChain.plus(new EmailValidator(mSignUpEmailEdit, mSignUpEmailLayout));
        signUpChain.plus(new PasswordValidator(mSignUpPasswordEdit, mSignUpPasswordLayout));
        // Compares the confirm field against the sign-up password field, so both password edits
        // feed this chain.
        signUpChain.plus(new PasswordConfirmValidator(mConfirmPasswordLayout, mSignUpPasswordEdit, mConfirmPasswordEdit));
        mSignUpValidator = signUpChain;
        ValidatorChain forgotPasswordChain = new ValidatorChain();
        forgotPasswordChain.plus(new EmailValidator(mForgotEmailEdit, mForgotEmailLayout));
        mForgotPasswordValidator = forgotPasswordChain;
        // The fragment captured next is restored by showDefaultFragment after login. When it is
        // null, a new one comes from host.getProfileFeedScreenFactory().createNewsFeedFragment().
        mFragmentManager = requireActivity().getSupportFragmentManager();
        // fragment currently shown in the container
        mCurrentFragment = mFragmentManager.findFragmentById(R.id.fragmentContainer);
        updateAccountLinks();
        // Has to run before the three getter calls below, because a subclass may assign the
        // buttons it returns only inside setupButtons.
        setupButtons(view);
        setupLoginTypes();
        mPresenter.closeCloseables();
        // Marks the hint of all six email and password inputs as required.
        FontHelper.addHintAsterisk(mForgotEmailLayout, mEmailLayout, mSignUpEmailLayout,
                mPasswordLayout, mSignUpPasswordLayout, mConfirmPasswordLayout);
        mForgotPasswordButton = getForgotPasswordButton();
        mSignUpButton = getSignUpButton();
        mLoginButton = getLoginButton();

        setupTermsText();
        setupAnimations();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // custom content view
        dialogBuilder.setView(view);
        mDialog = dialogBuilder.create();
        // Requested after create() but before the dialog is shown, while the window can still
        // accept the feature.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast on the next line assumes the activity implements ActivityComponent;
        // requireImplements checks this first.
        ActivityKt.requireImplements(activity, ActivityComponent.class);
        host = (ActivityComponent) activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes any soft keyboard left open by the edit fields before the dialog goes away.
        ActivityKt.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    @Override
    protected ResourceScope getPresenter() {
        // Null until onCreateDialog has created the presenter.
        return mPresenter;
    }

    @Override
    public void showLoginTypes(List<LoginTypeModel> loginTypes) {
        Timber.d(": LoginTypes = %s", loginTypes);

        // Relies on setupLoginTypes having created the adapter during onCreateDialog.
        mLoginTypesAdapter.setLoginTypes(loginTypes);
    }

    /**
     * Invalid input returns before any progress is shown; the validators are expected to mark the
     * fields themselves.
     */
    public void onLoginClicked() {
        if (!mLoginValidator.isValid()) {
            return;
        }

        if (mLoginButton != null) {
            mLoginButton.startProgress();
        }
        submitLogin();
    }

    public void onSignUpClicked() {
        if (!mSignUpValidator.isValid()) {
            return;
        }

        // Sign-up also needs the terms checkbox to exist and be visible; otherwise the click does
        // nothing, with no message.
        if (mTermsCheckBox == null || mTermsCheckBox.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!mTermsCheckBox.isChecked()) {
            ToastUtil.showToast(getContext(), R.string.YOU_HAVENT_AGREED_TERMS_AND_CONDITIONS,
                    ToastType.INFO);
            return;
        }

        // With no sign-up button only submitSignUp runs, so no progress is shown.
        if (mSignUpButton != null) {
            mSignUpButton.startProgress();
        }
        submitSignUp();
    }

    public void onForgotPasswordClicked() {
        Timber.d("onForgotPasswordClicked", new Object[0]);

        if (!mForgotPasswordValidator.isValid()) {
            return;
        }

        if (mForgotPasswordButton != null) {
            mForgotPasswordButton.startProgress();
        }
        // Read only after validation, so the presenter gets an email the EmailValidator accepted.
        String email = mForgotEmailEdit.getText().toString();
        mPresenter.requestPasswordReset(email);
    }

    @Override
    public void onLoginCompleted() {
        // The dialog is also cancelled at once by showDefaultFragment, through showFragment; this
        // scheduled cancel repeats that.
        mClickDebouncer.schedule(() -> {
            mDialog.cancel();
            return Unit.INSTANCE;
        });
        showDefaultFragment();
    }

    @Override
    public void onLoginSuccess() {
        // Progress completes only when both the login and sign-up buttons exist, so with null
        // getters this block is skipped.
        if (mLoginButton != null && mSignUpButton != null) {
            mLoginButton.completeProgress();
            mSignUpButton.completeProgress();
        }
        mClickDebouncer.schedule(() -> {
            Objects.requireNonNull(getContext())
                    .sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_USER_LOGGED_IN"));
            mDialog.cancel();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPasswordResetSent() {
        if (mForgotPasswordButton != null) {
            mForgotPasswordButton.completeProgress();
        }
        mClickDebouncer.schedule(() -> {
            ToastUtil.showToast(getContext(), R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS);
            // After a reset mail the flipper goes back to the login page so the user can sign in
            // with the new password.
            mViewFlipper.setDisplayedChild(1);
            mTitleText.setText(R.string.LOGIN_DIALOG_TITLE);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showError(Integer errorCode, String errorMessage) {
        // Every error reverts the buttons that are present, shows a toast and broadcasts the
        // block-screen event.
        mClickDebouncer.schedule(() -> {
            if (mLoginButton != null && mSignUpButton != null) {
                mLoginButton.revertProgress();
                mSignUpButton.revertProgress();
            }
            if (mForgotPasswordButton != null) {
                mForgotPasswordButton.revertProgress();
            }
            Context context = getContext();
            // The fragment may be detached by the time the task runs; the buttons are still
            // reverted, but the toast and broadcast are skipped.
            if (context == null) {
                return Unit.INSTANCE;
            }
            ToastUtil.showErrorToast(context, errorCode, errorMessage);
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
            return Unit.INSTANCE;
        });
    }

    @Override
    public Context getContext() {
        // Satisfies LoginDialogView.getContext by delegating to the Fragment implementation.
        return super.getContext();
    }

    private void submitLogin() {
        // Keyboard is hidden and focus cleared before the request so no field stays in edit mode
        // while progress runs.
        ActivityKt.hideKeyboard(getActivity());

        final String email = mEmailEdit.getText().toString();
        final String password = mPasswordEdit.getText().toString();

        mEmailEdit.clearFocus();
        mPasswordEdit.clearFocus();
        mPresenter.login(email, password);
    }

    private void submitSignUp() {
        ActivityKt.hideKeyboard(getActivity());

        final String email = mSignUpEmailEdit.getText().toString();
        final String password = mSignUpPasswordEdit.getText().toString();

        mSignUpEmailEdit.clearFocus();
        mSignUpPasswordEdit.clearFocus();
        // Registration also sends this device's id, which login does not.
        String deviceId = DeviceIdUtils.getDeviceId(getContext());
        mPresenter.register(email, password, deviceId);
    }

    /**
     * Besides looking up the views, wires the links that switch flipper pages and keep the title
     * in step with the page shown.
     */
    private void findViews(View view) {
        mViewFlipper = (ViewFlipper)view.findViewById(R.id.dialog_login_view_flipper);
        mTitleText = (TextView)view.findViewById(R.id.popup_title_tv);
        mEmailLayout = (TextInputLayout)view.findViewById(R.id.email_layout);
        mEmailEdit = (EditText)view.findViewById(R.id.email_edit);
        mPasswordLayout = (TextInputLayout)view.findViewById(R.id.password_layout);
        mPasswordEdit = (EditText)view.findViewById(R.id.password_edit);
        TextView orText = (TextView)view.findViewById(R.id.login_or_text);
        mGoToSignUpButton = (LinearLayout)view.findViewById(R.id.go_to_sign_up_btn);
        mSignUpPrefixText = (TextView)view.findViewById(R.id.tv_go_to_sign_up_prefix);
        mSignUpSuffixText = (TextView)view.findViewById(R.id.tv_go_to_sign_up_suffix);
        mLoginTypesList = (RecyclerView)view.findViewById(R.id.rv_login_types);

        mSignUpEmailLayout = (TextInputLayout)view.findViewById(R.id.sign_up_email_layout);
        mSignUpEmailEdit = (EditText)view.findViewById(R.id.sign_up_email_edit);
        mSignUpPasswordLayout = (TextInputLayout)view.findViewById(R.id.sign_up_password_layout);
        mSignUpPasswordEdit = (EditText)view.findViewById(R.id.sign_up_password_edit);
        mConfirmPasswordLayout = (TextInputLayout)view.findViewById(R.id.confirm_password_layout);
        mConfirmPasswordEdit = (EditText)view.findViewById(R.id.confirm_password_edit);
        mTermsText = (TextView)view.findViewById(R.id.terms_tv);
        mGoToSignInButton = (LinearLayout)view.findViewById(R.id.go_to_sign_in_btn);
        mSignInPrefixText = (TextView)view.findViewById(R.id.tv_go_to_sign_in_prefix);
        mSignInSuffixText = (TextView)view.findViewById(R.id.tv_go_to_sign_in_suffix);
        mTermsCheckBox = (CheckBox)view.findViewById(R.id.termsCheckBox);
        mForgotEmailLayout = (TextInputLayout)view.findViewById(R.id.forgot_email_layout);
        mForgotEmailEdit = (TextInputEditText)view.findViewById(R.id.forgot_email_edit);
        mGoToSignInDialogSuffixText = (TextView)view.findViewById(R.id.go_to_sign_in_dialog_suffix_tv);

        // Switches to the login page (child 1) and restores the login title.
        view.findViewById(R.id.go_to_sign_in_btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewFlipper.setDisplayedChild(1);
                mTitleText.setText(R.string.LOGIN_DIALOG_TITLE);
            }
        });

        // dismiss() leads to onDismiss, which hides the keyboard.
        view.findViewById(R.id.close_login_dialog_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.forgot_password_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password page uses a string title from resources, unlike the other
                // pages, which set a resource id.
                mViewFlipper.setDisplayedChild(2);
                mTitleText.setText(mTitleText.getContext().getString(R.string.FORGOT_PASSWORD));
            }
        });

        mGoToSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewFlipper.setDisplayedChild(1);
                mTitleText.setText(R.string.LOGIN_DIALOG_TITLE);
            }
        });

        mGoToSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up page is child 0 and gets the sign-up title.
                mViewFlipper.setDisplayedChild(0);
                mTitleText.setText(R.string.SIGNUP_DIALOG_TITLE);
            }
        });
    }

    /**
     * Sets the title on the host activity, not on the dialog, for the screen that replaces it.
     */
    private void showTitle(int titleId) {
        ActivityKt.hideKeyboard(getActivity());
        getActivity().setTitle(titleId);
    }

    private void showFragment(Fragment fragment) {
        // The dialog is cancelled before the transaction so the new fragment is not covered by it.
        mDialog.cancel();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // put the fragment into the container, tagged with its own tag
        transaction.replace(R.id.fragmentContainer, fragment, fragment.getTag());
        transaction.commit();
    }

    /**
     * Example: if the container was empty when the dialog was created, mCurrentFragment is null
     * and a news feed fragment from the host factory is shown instead.
     */
    private void showDefaultFragment() {
        showFragment((mCurrentFragment == null) ? host.getProfileFeedScreenFactory().createNewsFeedFragment() : mCurrentFragment);
    }

    private void updateAccountLinks() {
        // Both links are always shown, and their texts come from the resources below.
        mGoToSignInButton.setVisibility(View.VISIBLE);
        mGoToSignUpButton.setVisibility(View.VISIBLE);
        mSignInPrefixText.setText(mSignInPrefixText.getContext().getString(R.string.HAVE_ACCOUNT_SIMPLE_PREFIX));
        mSignInSuffixText.setText(mSignInSuffixText.getContext().getString(R.string.HAVE_ACCOUNT_SIMPLE_SUFFIX));
        // The suffix links take their colour from host.getBrandColor().
        mSignInSuffixText.setTextColor(host.getBrandColor());
        mSignUpPrefixText.setText(mSignUpPrefixText.getContext().getString(R.string.DONT_HAVE_ACCOUNT_PREFIX));
        mSignUpSuffixText.setText(mSignUpPrefixText.getContext().getString(R.string.DONT_HAVE_ACCOUNT_SUFFIX));
        mSignUpSuffixText.setTextColor(host.getBrandColor());
        mGoToSignInDialogSuffixText.setTextColor(host.getBrandColor());
    }

    private void setupLoginTypes() {
        // Every login-type tap goes through the terms dialog first; openSocialLogin runs only
        // after the user agrees there.
        mLoginTypesAdapter = new SocialLoginAdapter(host, loginType -> showTermsDialog(loginType));
        // The list is horizontal and has nested scrolling turned off, so it does not scroll
        // together with the dialog content.
        mLoginTypesList.setHasFixedSize(true);
        mLoginTypesList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mLoginTypesList.setAdapter(mLoginTypesAdapter);
        mLoginTypesList.setNestedScrollingEnabled(false);
    }

    private void setupTermsText() {
        // Terms come from the owner entry of the app config, styled here for the sign-up mode.
        TermsOfUse termsOfUse = host.getAppConfigStorage().getOwner();
        TermsTextStyler.applyTermsText(mTermsText, getActivity().getSupportFragmentManager(),
                termsOfUse.getFileName(), termsOfUse.getText(), null, AuthMode.SIGN_UP, true);
    }

    private void setupAnimations() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    private Unit openSocialLogin(LoginTypeModel loginType) {
        // Inactive providers only show a "coming soon" toast; nothing is opened.
        if (loginType.isActive()) {
            WebSocialLoginFragment fragment = WebSocialLoginFragment.Companion.newInstance(this);
            showTitle(R.string.SIGN_IN);
            // showFragment cancels this dialog and commits the transaction; loginWithProvider then
            // starts the chosen provider on the new fragment.
            showFragment(fragment);
            fragment.loginWithProvider(loginType.getProvider());
        } else {
            ToastUtil.showToast(getContext(), R.string.COMING_SOON, ToastType.INFO);
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a second AlertDialog whose AGREE button opens the social login only when its own
     * checkbox is ticked; otherwise it shows the same toast as sign-up.
     */
    private Unit showTermsDialog(LoginTypeModel loginType) {
        AlertDialog.Builder
                termsDialogBuilder = new AlertDialog.Builder(getActivity());

        View dialogView = View.inflate(getContext(), R.layout.dialog_terms_and_conditions, null);
        termsDialogBuilder.setView(dialogView);
        // confirmation button: continue only when the terms are accepted
        termsDialogBuilder.setPositiveButton(R.string.AGREE, (dialog, which) -> {
            CheckBox checkBox = dialogView.findViewById(R.id.termsAndConditionsCheckBox);
            if (checkBox.isChecked()) {
                openSocialLogin(loginType);
            } else ToastUtil.showToast(getContext(),
                    R.string.YOU_HAVENT_AGREED_TERMS_AND_CONDITIONS, ToastType.INFO);
        });
        // Same terms source as setupTermsText, but styled for the sign-in mode.
        TermsOfUse termsOfUse = ((ActivityComponent) getActivity()).getAppConfigStorage().getOwner();
        AlertDialog termsDialog = termsDialogBuilder.create();
        termsDialog.show();
        // Looked up only after show(), because an AlertDialog installs its content view when it is
        // first shown, so findViewById would find nothing earlier.
        TextView messageText = termsDialog.findViewById(R.id.messageText);
        TermsTextStyler.applyTermsText(messageText, getActivity().getSupportFragmentManager(),
                termsOfUse.getFileName(), termsOfUse.getText(), null, AuthMode.SIGN_IN, true);
        return null;
    }
}

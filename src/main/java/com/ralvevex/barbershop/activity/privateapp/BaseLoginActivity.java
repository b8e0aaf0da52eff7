/*
 * Shared email-and-password sign-in screen: subclasses supply the layout, button styling and a
 * validator, and this class wires the login button, validates on click and hands the credentials
 * to a SignInPresenter. Results arrive through the SignInView callbacks, which update the progress
 * button and then, through a shared Debouncer, either open the menu screen or show the error.
 * onCreate must run before any click, because it inflates the layout the bound views come from and
 * creates the presenter.
 */
package com.ralvevex.barbershop.activity.privateapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.account.login.BaseSignInPresenter;
import com.ralvevex.barbershop.fragment.account.login.SignInPresenter;
import com.ralvevex.barbershop.fragment.account.login.SignInView;
import com.ralvevex.barbershop.auth.LoginTypeModel;
import com.ralvevex.barbershop.util.Debouncer;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseLoginActivity extends BaseActivity implements SignInView {

    /**
     * Value applied to the login button with setFilledStyle during onCreate.
     */
    abstract public int getFilledStyle();
    @ColorInt
    abstract public int getTextColor();
    /**
     * Called afresh on every button click, so a subclass returns a new validator bound to the
     * current fields.
     */
    abstract public Validator createValidator();
    /**
     * Layout inflated in onCreate; it has to contain the email_edit, password_edit and login_btn
     * views that the getters below resolve.
     */
    @LayoutRes
    abstract public int getSessionComponent();

    /**
     * One instance shared by the success and error paths, so both outcomes are scheduled through
     * the same Debouncer.
     */
    private final Debouncer mClickDebouncer = new Debouncer(1100);

    /**
     * Property descriptors passed to each view delegate's getValue; indexes 0, 1 and 2 match
     * getEmailEt, getPasswordEt and getLoginBtn, so the order must stay in step with those
     * getters.
     */
    static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseLoginActivity.class), "emailEt", "getEmailEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseLoginActivity.class), "passwordEt", "getPasswordEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseLoginActivity.class), "loginBtn", "getLoginBtn()Lcom/ralvevex/barbershop/view/progressbutton/CircularProgressButton;"))};

    protected BaseSignInPresenter mPresenter;

    private final ReadOnlyProperty emailEt$delegate = ActivityKt.bindView(this, R.id.email_edit);

    private final ReadOnlyProperty passwordEt$delegate = ActivityKt.bindView(this, R.id.password_edit);

    private final ReadOnlyProperty loginBtn$delegate = ActivityKt.bindView(this, R.id.login_btn);

    protected final EditText getEmailEt() {
        return (EditText) this.emailEt$delegate.getValue(this, properties[0]);
    }

    protected final EditText getPasswordEt() {
        return (EditText) this.passwordEt$delegate.getValue(this, properties[1]);
    }

    protected final CircularProgressButton getLoginBtn() {
        return (CircularProgressButton) this.loginBtn$delegate.getValue(this, properties[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate", new Object[0]);
        // The content view is set before getLoginBtn is called so the bound views come from this
        // layout.
        this.setContentView(this.getSessionComponent());
        // The activity itself is passed for all three constructor arguments; it receives the
        // results as the SignInView.
        this.mPresenter = new SignInPresenter(this, this, this);
        final CircularProgressButton sessionComponent = this.getLoginBtn();
        sessionComponent.setIndeterminateProgressMode(true);
        sessionComponent.setFilledStyle(this.getFilledStyle());
        sessionComponent.setTextColor(this.getTextColor());
        sessionComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseLoginActivity.this.onMainButtonClicked();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        // Hides the soft keyboard whenever the screen leaves the foreground.
        ActivityKt.hideKeyboard(this);
    }

    private final void onMainButtonClicked() {
        Timber.d("onMainButtonClicked", new Object[0]);
        // If the validator reports invalid, nothing else happens here and no sign-in request is
        // sent.
        Validator validator = this.createValidator();
        if(validator.isValid()) {
            this.performLogin();
        }

    }

    private final void performLogin() {
        Timber.d("login", new Object[0]);
        // The keyboard is hidden and the button switched to progress before the request, so the
        // wait state shows until a callback arrives.
        ActivityKt.hideKeyboard(this);
        String email = this.getEmailEt().getText().toString();
        String password = this.getPasswordEt().getText().toString();
        this.getLoginBtn().showProgress();
        // This class handles the outcome in onLoginSuccess and onLoginError.
        this.mPresenter.requestSignIn(email, password);
    }

    @Override
    public void onLoginSuccess() {
        Timber.d("onLoginSuccess", new Object[0]);
        // The complete state is shown at once; only the navigation waits on the debouncer.
        this.getLoginBtn().showComplete();
        Debouncer debouncer = this.mClickDebouncer;
        final class LoginSuccessAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.performAction();
                return Unit.INSTANCE;
            }

            public final void performAction() {
                // Opens the menu screen and then finishes this activity, so Back from the menu
                // does not return to the login screen.
                MenuActivity.Companion.start(BaseLoginActivity.this);
                BaseLoginActivity.this.finish();
            }

            LoginSuccessAction() {
                super(0);
            }
        }

        debouncer.schedule(new LoginSuccessAction());
    }

    @Override
    public void onLoginError(final Integer errorCode, final String errorMessage) {
        Timber.e("onLoginError");
        Debouncer debouncer = this.mClickDebouncer;
        final class LoginErrorAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.performAction();
                return Unit.INSTANCE;
            }

            public final void performAction() {
                // The button leaves progress for its error state, the toast shows the code and
                // message passed in, and a broadcast with the block-screen action goes to any
                // registered receivers.
                BaseLoginActivity.this.getLoginBtn().showError();
                ToastUtil.showErrorToast(BaseLoginActivity.this, errorCode, errorMessage);
                BaseLoginActivity.this.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
            }

            LoginErrorAction() {
                super(0);
            }
        }

        debouncer.schedule(new LoginErrorAction());
    }

    @Override
    public void onGetLoginTypesSuccess(List<LoginTypeModel> loginTypes) {
    }
}

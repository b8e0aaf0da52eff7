/*
 * Login screen variant that uses the activity_login_one layout, shows the app name and validates
 * email and password with inline error labels. It fills in BaseLoginActivity's hooks with black
 * button text and colour resources for the default and error states, and exposes a Companion.start
 * helper for launching it.
 */
package com.ralvevex.barbershop.activity.privateapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.util.validation.PasswordValidator;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LoginOneActivity extends BaseLoginActivity {

    /**
     * Descriptors for this class's three extra view delegates; indexes 0 to 2 match
     * getAppNameView, getEmailErrorView and getPasswordErrorView, so order matters.
     */
    static final KProperty[] properties2 = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginOneActivity.class), "appNameView", "getAppNameView()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginOneActivity.class), "emailErrorView", "getEmailErrorView()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginOneActivity.class), "passwordErrorView", "getPasswordErrorView()Landroid/widget/TextView;"))};
    /**
     * Single static instance so callers can write LoginOneActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion(null);

    private final ReadOnlyProperty appNameView$delegate = ActivityKt.bindView(this, R.id.app_name_view);

    private final ReadOnlyProperty emailErrorView$delegate = ActivityKt.bindView(this, R.id.email_error_label);

    private final ReadOnlyProperty passwordErrorView$delegate = ActivityKt.bindView(this, R.id.password_error_label);

    private final TextView getAppNameView() {
        return (TextView) this.appNameView$delegate.getValue(this, properties2[0]);
    }

    private final TextView getEmailErrorView() {
        return (TextView) this.emailErrorView$delegate.getValue(this, properties2[1]);
    }

    private final TextView getPasswordErrorView() {
        return (TextView) this.passwordErrorView$delegate.getValue(this, properties2[2]);
    }

    @Override
    public int getSessionComponent() {
        return R.layout.activity_login_one;
    }

    @Override
    public int getFilledStyle() {
        // Handed to the login button's setFilledStyle by the base onCreate.
        return -1;
    }

    @Override
    public int getTextColor() {
        return Color.BLACK;
    }

    @Override
    public Validator createValidator() {
        // Each validator gets its input field, the label where its error is shown, and the default
        // and error colours read from resources; both join one chain, so the base class sends the
        // request only when the chain reports valid.
        ValidatorChain validator = new ValidatorChain();
        validator.plus(new EmailValidator(this.getEmailEt(), null, this.getEmailErrorView(), ContextCompat.getColor(this, R.color.login_one_default_color), ContextCompat.getColor(this, R.color.login_one_error_color)));
        validator.plus(new PasswordValidator(this.getPasswordEt(), null, this.getPasswordErrorView(), ContextCompat.getColor(this, R.color.login_one_default_color), ContextCompat.getColor(this, R.color.login_one_error_color)));
        return validator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which sets the layout that app_name_view is bound from.
        this.getAppNameView().setText(this.getString(R.string.app_name));
    }

    public static final class Companion {
        /**
         * Launches the screen with an explicit intent on the given context.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, LoginOneActivity.class);
            context.startActivity(intent);
        }

        private Companion() {
        }

        /**
         * The marker is ignored; Companion is built by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

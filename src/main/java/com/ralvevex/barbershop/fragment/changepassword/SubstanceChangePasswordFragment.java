/*
 * Shows a change password screen with current, new and confirm fields, checks them with a
 * validator chain and asks the presenter to change the password. onAttach must run first because
 * it takes the host context as the MenuController. That controller later supplies the toolbar
 * styling, the brand gradient, the repository and the closing of the screen. onViewCreated builds
 * the presenter and the validator before it wires the update button, so a click finds both set.
 * Views are read through delegates, each paired with the KProperty at a fixed index of
 * DELEGATED_PROPERTIES.
 */
package com.ralvevex.barbershop.fragment.changepassword;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.listeners.FeatureToggle;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.PasswordConfirmValidator;
import com.ralvevex.barbershop.util.validation.PasswordValidator;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class SubstanceChangePasswordFragment extends BaseFragment implements ChangePasswordView, FeatureToggle {

    /**
     * Holds one KProperty per view delegate, and the getters read slots 0 to 5, so the order built
     * in the static block must match theirs.
     */
    static final KProperty[] DELEGATED_PROPERTIES;

    public static final Companion Companion;

    private static final String TAG;

    private final kotlin.properties.ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);

    private final kotlin.properties.ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);

    private final kotlin.properties.ReadOnlyProperty currentPasswordEtDelegate = FragmentExtensionsKt.view(this, R.id.current_password);

    private final kotlin.properties.ReadOnlyProperty newPasswordEtDelegate = FragmentExtensionsKt.view(this, R.id.new_password);

    private final kotlin.properties.ReadOnlyProperty newPasswordConfirmEtDelegate = FragmentExtensionsKt.view(this, R.id.confirm_new_password);

    private final kotlin.properties.ReadOnlyProperty updateBtnDelegate = FragmentExtensionsKt.view(this, R.id.update_account);

    /**
     * Built in onViewCreated and read by the update button listener; it stays null before that.
     */
    private Validator changePasswordValidator;

    /**
     * Created in onViewCreated, so getPresenter returns null until then.
     */
    private ChangePasswordPresenter presenter;

    /**
     * Set in onAttach by casting the host context; a host that is not a MenuController makes that
     * cast throw ClassCastException.
     */
    private MenuController menuController;

    static {
        // The six slots are substanceToolbar, toolbar, currentPasswordEt, newPasswordEt,
        // newPasswordConfirmEt and updateBtn, in that order, which are the indexes the getters
        // use.
        KProperty[] properties = new KProperty[6];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceChangePasswordFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceChangePasswordFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[1] = toolbarProperty;
        PropertyReference1Impl currentPasswordEtProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceChangePasswordFragment.class), "currentPasswordEt",
                "getCurrentPasswordEt()Landroid/widget/EditText;");
        Reflection.property1(currentPasswordEtProperty);
        properties[2] = currentPasswordEtProperty;
        PropertyReference1Impl newPasswordEtProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceChangePasswordFragment.class), "newPasswordEt",
                "getNewPasswordEt()Landroid/widget/EditText;");
        Reflection.property1(newPasswordEtProperty);
        properties[3] = newPasswordEtProperty;
        PropertyReference1Impl newPasswordConfirmEtProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceChangePasswordFragment.class), "newPasswordConfirmEt",
                "getNewPasswordConfirmEt()Landroid/widget/EditText;");
        Reflection.property1(newPasswordConfirmEtProperty);
        properties[4] = newPasswordConfirmEtProperty;
        PropertyReference1Impl updateBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceChangePasswordFragment.class), "updateBtn",
                "getUpdateBtn()Landroid/widget/Button;");
        Reflection.property1(updateBtnProperty);
        properties[5] = updateBtnProperty;
        DELEGATED_PROPERTIES = properties;
        Companion = new Companion();
        TAG = SubstanceChangePasswordFragment.class.getSimpleName();
    }

    private EditText getCurrentPasswordEt() {
        return (EditText) currentPasswordEtDelegate.getValue(this, DELEGATED_PROPERTIES[2]);
    }

    private EditText getNewPasswordConfirmEt() {
        return (EditText) newPasswordConfirmEtDelegate.getValue(this, DELEGATED_PROPERTIES[4]);
    }

    private EditText getNewPasswordEt() {
        return (EditText) newPasswordEtDelegate.getValue(this, DELEGATED_PROPERTIES[3]);
    }

    private SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbarDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    private Toolbar getToolbar() {
        return (Toolbar) toolbarDelegate.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    private Button getUpdateBtn() {
        return (Button) updateBtnDelegate.getValue(this, DELEGATED_PROPERTIES[5]);
    }

    private void setupUpdateButton() {
        getUpdateBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Timber.d("onUpdateButtonClicked", new Object[0]);
                // A failed check sends nothing; the click then only logs.
                if (changePasswordValidator.isValid()) {
                    requestChangePassword();
                }
            }
        });
    }

    private void requestChangePassword() {
        Timber.d("requestChangePassword", new Object[0]);
        // Only the current and new passwords go to the presenter. The confirm field serves only
        // the validator, which has already compared it with the new one.
        String currentPassword = getCurrentPasswordEt().getText().toString();
        String newPassword = getNewPasswordEt().getText().toString();
        presenter.changePassword(currentPassword, newPassword);
    }

    private void applyTypeface() {
        Context context = getContext();
        // getContext is null while the fragment is detached; then no font is loaded and the fields
        // keep their current typeface.
        if (context != null) {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.avenir_roman);
            getCurrentPasswordEt().setTypeface(typeface);
            getNewPasswordEt().setTypeface(typeface);
            getNewPasswordConfirmEt().setTypeface(typeface);
        }
    }

    @Override
    public boolean isFeatureEnabled() {
        // Uses the FeatureToggle interface's default answer unchanged.
        return FeatureToggle.super.isFeatureEnabled();
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_change_password_substance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs menuController, which onAttach has already set.
        ToolbarStyler.setupSubstanceToolbar(menuController, getSubstanceToolbar(), getToolbar());
        // The presenter gets this fragment as its view, so repository results come back to
        // onPasswordChanged and onRequestError.
        presenter = new ChangePasswordPresenterImpl(this, menuController);

        Resources resources = getResources();
        // This assignment compiles only because MenuController is an ActivityComponent, so the
        // brand gradient comes from the same host.
        ActivityComponent activityComponent = menuController;
        getUpdateBtn().setBackground(
                ButtonDrawables.gradientButtonDrawable(resources, activityComponent.getBrandGradient()));

        // Each password field gets its own PasswordValidator, and PasswordConfirmValidator
        // compares the new field with the confirm field. The update button asks only this chain.
        ValidatorChain validatorChain = new ValidatorChain();
        validatorChain.plus(new PasswordValidator(getCurrentPasswordEt(), null));
        validatorChain.plus(new PasswordValidator(getNewPasswordEt(), null));
        validatorChain.plus(new PasswordValidator(getNewPasswordConfirmEt(), null));
        validatorChain.plus(new PasswordConfirmValidator(null, getNewPasswordEt(), getNewPasswordConfirmEt()));
        changePasswordValidator = validatorChain;

        applyTypeface();
        setupUpdateButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once in onViewCreated, so the title is applied again
        // each time the screen comes back to the front.
        getSubstanceToolbar().setTitle(getString(R.string.CHANGE_PASSWORD));
    }

    @Override
    public void onRequestError(Integer errorCode, String errorMsg) {
        Timber.e("onRequestError");
        // The toast gets getContext() as it is, while the broadcast below is skipped when the
        // fragment is detached and the context is null.
        ToastUtil.showErrorToast(getContext(), errorCode, errorMsg);
        Context context = getContext();
        if (context != null) {
            // Sent after each failed request, whatever its error code.
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    @Override
    public void onPasswordChanged() {
        Timber.d("onPasswordChanged", new Object[0]);
        FragmentExtensionsKt.showSuccessToast(this, R.string.YOUR_PASSWORD_WAS_CHANGED);
        // After a success the screen leaves through the host's menu view; no field is cleared
        // here.
        menuController.getMenuView().closeScreen();
    }

    @Override
    protected ChangePasswordPresenter getPresenter() {
        return presenter;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the simple class name, SubstanceChangePasswordFragment.
         */
        public final String getTAG() {
            return TAG;
        }

        /**
         * Each call makes a new fragment with no arguments bundle; its state is set up in onAttach
         * and onViewCreated.
         */
        public final SubstanceChangePasswordFragment getNewInstance() {
            return new SubstanceChangePasswordFragment();
        }
    }
}

/*
 * Shows a dialog that asks only for the parts of the stored account that are missing: name, phone
 * or email. onAttach must run first to capture the activity as the MenuController. onCreateDialog
 * then inflates the layout, wires Cancel and Done, builds the presenter, colours the buttons and
 * shows only the blocks whose stored values FilePathUtils.isNullOrEmpty accepts. Done sends the
 * field texts to the presenter. The presenter calls back through this view to flag a bad field, to
 * report an error with a toast and a block-screen broadcast, or to close the dialog and broadcast
 * a finalized purchase after a successful update.
 */
package com.ralvevex.barbershop.fragment.account.personalinfosetter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.util.FilePathUtils;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.EditTextKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.AnimatedDialogFragment;

import java.util.Objects;
import timber.log.Timber;

public class PersonalInfoSetterDialogFragment extends AnimatedDialogFragment implements PersonalInfoSetterView {
    private TextView cancelButton;
    private TextView doneButton;
    private View userNameBlock;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private View phoneBlock;
    private EditText phoneEdit;
    private View emailBlock;
    private EditText emailEdit;

    /**
     * Created in onCreateDialog and returned from getPresenter for the base fragment.
     */
    private PersonalInfoSetterBase presenter;
    private MenuController menuController;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Timber.d("onCreateDialog", new Object[0]);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_personal_info_setter, null);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        doneButton = (TextView) view.findViewById(R.id.done);
        userNameBlock = view.findViewById(R.id.user_name_block);
        view.findViewById(R.id.first_name_input);
        firstNameEdit = (EditText) view.findViewById(R.id.first_name_edit);
        view.findViewById(R.id.last_name_input);
        lastNameEdit = (EditText) view.findViewById(R.id.last_name_edit);
        emailBlock = view.findViewById(R.id.email_block);
        emailEdit = (EditText) view.findViewById(R.id.email_edit);
        phoneBlock = view.findViewById(R.id.phone_block);
        phoneEdit = (EditText) view.findViewById(R.id.phone_edit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                Timber.d("onCancelClicked", new Object[0]);
                closeDialog();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                Timber.d("onDoneClicked", new Object[0]);
                // The names pass through EditTextKt.trimmedText, while phone and email are sent
                // exactly as typed, so their validators see any surrounding spaces.
                presenter.submitPersonalInfo(getFirstName(), getLastName(), getPhoneNumber(), getEmail());
            }
        });

        // Requires onAttach to have set menuController already, because it is dereferenced right
        // here.
        presenter = new PersonalInfoSetterPresenter(this, menuController);
        int textColor = menuController.getBrandColor();
        cancelButton.setTextColor(textColor);
        doneButton.setTextColor(textColor);

        // Only the fields still missing from the account are asked for
        Account account = menuController.getAccountStorage().getAccount();
        // If either name part is missing, the whole name block is shown. For example, a stored
        // first name with an empty last name still asks for and validates both names.
        boolean showUserName = FilePathUtils.isNullOrEmpty(account.getFirstName())
                || FilePathUtils.isNullOrEmpty(account.getLastName());
        boolean showPhone = FilePathUtils.isNullOrEmpty(account.getPhoneNumber());
        boolean showEmail = FilePathUtils.isNullOrEmpty(account.getEmail());
        setViewVisible(userNameBlock, showUserName);
        setViewVisible(phoneBlock, showPhone);
        setViewVisible(emailBlock, showEmail);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setView(view);

        Dialog dialog = builder.create();
        // requestFeature must be called before the dialog installs its content, so it is done
        // right after create and before the dialog is shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private String getFirstName() {
        return EditTextKt.trimmedText(firstNameEdit);
    }

    private String getLastName() {
        return EditTextKt.trimmedText(lastNameEdit);
    }

    private String getPhoneNumber() {
        return phoneEdit.getText().toString();
    }

    private String getEmail() {
        return emailEdit.getText().toString();
    }

    @Override
    public void showFirstNameError() {
        showFieldError(firstNameEdit, R.string.WRONG_FIRST_NAME_VALIDATION);
    }

    @Override
    public void showLastNameError() {
        showFieldError(lastNameEdit, R.string.WRONG_LAST_NAME_VALIDATION);
    }

    @Override
    public void showPhoneError() {
        showFieldError(phoneEdit, R.string.WRONG_PHONE_NUMBER_VALIDATION);
    }

    @Override
    public void showEmailError() {
        showFieldError(emailEdit, R.string.WRONG_EMAIL_VALIDATION);
    }

    /**
     * Sets the error text and moves focus to the field. The presenter stops at the first failing
     * check, so each submit marks at most one field.
     */
    private void showFieldError(EditText field, int resourceId) {
        field.setError(getResources().getString(resourceId));
        field.requestFocus();
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    /**
     * Dismisses the dialog first, then broadcasts. requireNonNull throws if the fragment no longer
     * has a context.
     */
    @Override
    public void onPurchaseFinalized() {
        closeDialog();
        Objects.requireNonNull(getContext())
                .sendBroadcast(new Intent("com.ralvevex.app14412.EVENTS_FINALIZE_PURCHASE"));
    }

    /**
     * The dialog stays open. The error is shown as a toast, and a block-screen event is broadcast.
     */
    @Override
    public void showErrorMessage(Integer code, String message) {
        ToastUtil.showErrorToast(getActivity(), code, message);
        Objects.requireNonNull(getContext())
                .sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
    }

    @Override
    public void closeDialog() {
        Timber.d("closeDialog", new Object[0]);
        requireDialog().dismiss();
    }

    /**
     * Returns true only when all three blocks are enabled, whether or not they are visible. When
     * it returns false, the presenter closes the dialog without validating anything.
     */
    @Override
    public boolean areFieldsEnabled() {
        return userNameBlock.isEnabled() && phoneBlock.isEnabled() && emailBlock.isEnabled();
    }

    @Override
    public boolean isUserNameBlockVisible() {
        return isViewVisible(userNameBlock);
    }

    @Override
    public boolean isPhoneBlockVisible() {
        return isViewVisible(phoneBlock);
    }

    @Override
    public boolean isEmailBlockVisible() {
        return isViewVisible(emailBlock);
    }

    /**
     * Only VISIBLE counts, so blocks set to GONE or INVISIBLE both read as hidden.
     */
    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach", new Object[0]);
        // menuController is assigned only here. onCreateDialog reads it for the presenter, the theme colour
        // and the stored account.
        ActivityKt.castActivity(activity, MenuController.class);
        menuController = (MenuController) activity;
    }
}

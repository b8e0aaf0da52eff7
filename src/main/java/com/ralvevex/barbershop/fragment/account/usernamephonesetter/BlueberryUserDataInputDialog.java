/*
 * User name and phone dialog variant that styles its two action buttons with a drawable built from
 * the brand color and reports validation failures inline. The base dialog's hooks
 * onFirstNameEmpty, onSecondNameEmpty and onPhoneInvalid each set an error message on the matching
 * TextInputLayout. These layouts are found through a lazily filled cache that maps view ids to
 * views. Any text change in the first name, second name or phone field turns off the errors on all
 * three layouts. The cache is emptied in onDestroyView, so a recreated view is looked up afresh.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public final class BlueberryUserDataInputDialog extends BaseUserDataInputDialog {

    public static final Factory FACTORY = new Factory();

    /**
     * Maps view ids to views found under getView(); created on the first lookup and cleared when
     * the view is destroyed.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int backgroundColor = getMenuController().getBrandColor();
        StateListDrawable btnDrawable = ButtonDrawables.filledButtonDrawable(getResources(), backgroundColor);

        // One drawable instance is built and set on both buttons.
        Button[] doneButtons = {getDoneBtn(), getUpdateUserDataBtn()};
        for (Button doneButton : doneButtons) {
            doneButton.setBackground(btnDrawable);
        }

        EditText[] editTexts = {getUserNameEt(), getUserPhoneEt(), getUserSecondNameEt()};
        for (EditText editText : editTexts) {
            // The watcher field is initialised when the dialog is constructed, so it already
            // exists by the time onViewCreated adds it to each field.
            editText.addTextChangedListener(errorClearingWatcher);
        }

    }

    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            // With no root view, null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            // A null result from findViewById is stored too, but since get then returns null the
            // lookup is simply retried on the next call.
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blueberry_name_phone_layout;
    }

    @Override
    protected void onFirstNameEmpty() {
        TextInputLayout firstNameLayout = (TextInputLayout) getCachedView(ViewIds.userNameInputLayout);
        firstNameLayout.setError(getString(R.string.WRONG_FIRST_NAME_VALIDATION));
    }

    @Override
    protected void onSecondNameEmpty() {
        TextInputLayout secondNameLayout = (TextInputLayout) getCachedView(ViewIds.userSecondNameInputLayout);
        secondNameLayout.setError(getString(R.string.WRONG_LAST_NAME_VALIDATION));
    }

    @Override
    protected void onPhoneInvalid() {
        TextInputLayout phoneLayout = (TextInputLayout) getCachedView(ViewIds.userPhoneInputLayout);
        phoneLayout.setError(getString(R.string.WRONG_PHONE_NUMBER_VALIDATION));
    }

    private final TextWatcher errorClearingWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears the errors on all three layouts, not only the one for the edited
            // field; setErrorEnabled(false) also hides the error text.
            TextInputLayout[] textInputLayouts = {
                    (TextInputLayout) getCachedView(ViewIds.userSecondNameInputLayout),
                    (TextInputLayout) getCachedView(ViewIds.userPhoneInputLayout),
                    (TextInputLayout) getCachedView(ViewIds.userNameInputLayout)
            };
            for (TextInputLayout inputLayout : textInputLayouts) {
                inputLayout.setErrorEnabled(false);
            }
        }
    };

    public static final class Factory {

        private Factory() {
            // Do nothing
        }

        /**
         * Returns a fresh dialog with no arguments set; FACTORY is the only Factory because the
         * constructor is private.
         */
        public BlueberryUserDataInputDialog newInstance() {
            return new BlueberryUserDataInputDialog();
        }
    }
}

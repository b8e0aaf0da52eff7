/*
 * User name and phone dialog variant that reports validation failures as error toasts instead of
 * inline errors. After the view is created, the update button and the done button each get a solid
 * drawable colored with the brand gradient. The update button is looked up by id through a lazily
 * filled view cache. The three validation hooks of the base dialog all route to
 * showValidationError, each with its own message. The cache is cleared in onDestroyView.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Objects;

public final class SubstanceUserDataInputDialog extends BaseUserDataInputDialog {

    public static final Factory FACTORY = new Factory();

    private HashMap<Integer, View> viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button[] buttons = {(Button) getCachedView(ViewIds.update_user_data_button), getDoneBtn()};
        for (Button button : buttons) {
            // Each button gets its own drawable, colored with the controller's getBrandGradient
            // value.
            button.setBackground(ButtonDrawables.solidButtonDrawable(getResources(), getMenuController().getBrandGradient()));
        }
    }

    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            // Returns null without caching anything when the fragment has no view.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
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
        return R.layout.dialog_substance_name_phone_layout;
    }

    @Override
    protected void onFirstNameEmpty() {
        showValidationError(R.string.WRONG_FIRST_NAME_VALIDATION);
    }

    @Override
    protected void onPhoneInvalid() {
        showValidationError(R.string.WRONG_PHONE_NUMBER_VALIDATION);
    }

    @Override
    protected void onSecondNameEmpty() {
        showValidationError(R.string.WRONG_LAST_NAME_VALIDATION);
    }

    private void showValidationError(int messageId) {
        // requireNonNull throws NullPointerException if the dialog is not attached to an activity,
        // instead of passing null on.
        ToastUtil.showErrorToast(Objects.requireNonNull(getActivity()), null, getString(messageId));
    }

    public static final class Factory {

        private Factory() {
            // Do nothing
        }

        public SubstanceUserDataInputDialog newInstance() {
            // Fresh instance with no arguments; the private constructor leaves FACTORY as the only
            // Factory.
            return new SubstanceUserDataInputDialog();
        }
    }
}

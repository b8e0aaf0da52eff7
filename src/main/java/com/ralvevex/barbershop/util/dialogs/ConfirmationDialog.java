/*
 * Builds a titled yes/no dialog from an inflated layout and shows it. The constructor inflates the
 * views, binds both buttons through the screen factory and attaches the layout to an AlertDialog
 * builder. Chained setters then fill the text and click listeners. show() creates the Dialog and
 * stores it in a field that the button listeners read when clicked, so the setters are called
 * before show() and a click passes the dialog that was shown.
 */
package com.ralvevex.barbershop.util.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class ConfirmationDialog {

    private TextView titleView;
    private TextView descriptionView;
    private Button confirmButton;
    private Button declineButton;
    private final AlertDialog.Builder builder;
    /**
     * Stays null until show() runs; the listeners read it at click time, not when the setter was
     * called.
     */
    private Dialog dialog;
    private final Context context;
    private final MenuController menuController;

    public ConfirmationDialog(Context context, MenuController menuController) {
        this.context = context;
        this.menuController = menuController;
        builder = new AlertDialog.Builder(context);
        initViews();
    }

    /**
     * Each setter makes its own view visible, so a view whose setter is never called keeps
     * whatever visibility the layout gives it.
     */
    private void initViews() {
        View dialogView = View.inflate(context, R.layout.dialog_confirmation, null);
        titleView = (TextView) dialogView.findViewById(R.id.title);
        descriptionView = (TextView) dialogView.findViewById(R.id.description);
        confirmButton = (Button) dialogView.findViewById(R.id.confirm_button);
        declineButton = (Button) dialogView.findViewById(R.id.decline_button);

        // The confirm button is bound as the primary button and the decline button as the
        // secondary one.
        MainScreenFactory factory = menuController.getMainScreenFactory();
        factory.bindButton(confirmButton, menuController);
        factory.bindSecondaryButton(declineButton, menuController);

        builder.setView(dialogView);
    }

    public ConfirmationDialog setTitle(@StringRes int stringRes) {
        ViewKt.visible(titleView);
        titleView.setText(stringRes);
        return this;
    }

    public ConfirmationDialog setDescription(@StringRes int stringRes) {
        ViewKt.visible(descriptionView);
        descriptionView.setText(stringRes);
        return this;
    }

    public ConfirmationDialog setConfirmButton(@StringRes int textRes, Function1<? super Dialog, Unit> listener) {
        ViewKt.visible(confirmButton);
        confirmButton.setText(textRes);
        confirmButton.setOnClickListener(view -> {
            Timber.d("onConfirmButtonClick", new Object[0]);
            // With a null listener a click only logs and the dialog stays open.
            if (listener != null) {
                listener.invoke(dialog);
            }
        });
        return this;
    }

    public ConfirmationDialog setDeclineButton(@StringRes int textRes, Function1<? super Dialog, Unit> listener) {
        ViewKt.visible(declineButton);
        declineButton.setText(textRes);
        declineButton.setOnClickListener(view -> {
            Timber.d("onDeclineButtonClick", new Object[0]);
            if (listener != null) {
                listener.invoke(dialog);
            }
        });
        return this;
    }

    public void show() {
        // Each call builds a new Dialog from the same builder and replaces the field, so clicks
        // pass the most recently created dialog.
        dialog = builder.create();
        // Must come before dialog.show(), because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}

/*
 * Shows a delete confirmation with a cancel button and a delete button. Cancel only closes the
 * dialog through the shared DismissAction. Delete closes the dialog first and then runs the
 * caller's callback, so the dialog is already gone when the deletion work starts.
 */
package com.ralvevex.barbershop.util.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeleteDialogHelper {
    public static void show(Context context, MenuController menuController, final Function0<Unit> onDeleteClicked) {
        ConfirmationDialog dialog = new ConfirmationDialog(context, menuController);
        dialog.setTitle(R.string.CONFIRMATION);
        dialog.setDescription(R.string.WOULD_LIKE_TO_DELETE_FEED);
        dialog.setDeclineButton(R.string.CANCEL, DismissAction.INSTANCE);
        dialog.setConfirmButton(R.string.DELETE, new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog shownDialog) {
                // The dialog passed in is the one show() created, because ConfirmationDialog reads
                // that field when the button is clicked.
                shownDialog.dismiss();
                onDeleteClicked.invoke();
                return Unit.INSTANCE;
            }
        });
        dialog.show();
    }
}

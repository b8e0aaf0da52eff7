/*
 * Shows an AlertDialog listing the given strings and reports the tapped string to listener.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class ListDialogHelper {
    /**
     * An item that the adapter returns as null is passed as an empty string, so listener always
     * receives a non-null value. Tapping an item dismisses the dialog, as AlertDialog does for
     * adapter lists.
     */
    public static final void showListDialog(Context context, List<String> stringList, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stringList, "stringList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, stringList);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                kotlin.jvm.functions.Function1 callback = listener;
                String item = (String) adapter.getItem(which);
                if (item == null) {
                    item = "";
                }
                callback.invoke(item);
            }
        });
        builder.show();
    }
}

/*
 * Click handler for the delete entry of the comment popup menu. It broadcasts a comment-delete
 * intent carrying the CommentModel under COMMENT_KEY, using the popup view's context, then closes
 * the popup window.
 */
package com.ralvevex.barbershop.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.keys.ArgumentKey;

final class DeleteClickListener implements android.view.View.OnClickListener {
    final /* synthetic */ CommentModel $model;
    final /* synthetic */ View $popupView;
    final /* synthetic */ PopupWindow $window;

    DeleteClickListener(View view, CommentModel commentModel, PopupWindow popupWindow) {
        this.$popupView = view;
        this.$model = commentModel;
        this.$window = popupWindow;
    }

    /**
     * The broadcast is skipped when the popup has no context, but the window is dismissed either
     * way.
     */
    public final void onClick(View v) {
        Context context = this.$popupView.getContext();
        if (context != null) {
            Intent intent = new Intent("com.ralvevex.app14412.EVENT_COMMENT_DELETE");
            intent.putExtra(ArgumentKey.COMMENT_KEY.name(), this.$model);
            context.sendBroadcast(intent);
        }
        this.$window.dismiss();
    }
}

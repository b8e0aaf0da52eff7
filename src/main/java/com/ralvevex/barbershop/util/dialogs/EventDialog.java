/*
 * Shows an event popup as a full-width dialog after a configurable delay. It can carry a title,
 * description, image and link button. The constructor inflates the layout and wires the close and
 * action buttons, and the chained setters fill the views and the delay. show() reads the delay
 * when it posts a runnable to a Handler. That runnable creates the dialog, skips it if the
 * activity is finishing, then shows it and widens its window. cancel() removes the runnable only
 * if it has not run yet.
 */
package com.ralvevex.barbershop.util.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventDialog {

    private final AlertDialog.Builder builder;
    private final Handler handler;
    private final Activity activity;
    private final MenuController menuController;
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private FrameLayout closeButton;
    private Button actionButton;
    private Dialog dialog;
    private Runnable dismissRunnable;
    private long delayMillis;

    public EventDialog(Activity activity, MenuController menuController) {
        this.activity = activity;
        this.menuController = menuController;
        // A null activity fails here, before the builder, the handler or the views are created.
        if (activity == null) {
            throw new NullPointerException();
        }
        builder = new AlertDialog.Builder(activity);
        // Handler() binds to the calling thread's Looper, so construct this on a thread that has
        // one; the delayed show later runs on that thread.
        handler = new Handler();
        initViews();
    }

    private boolean isInvalid(Dialog dialog) {
        // Skipping a finishing activity keeps a window from being attached to an activity that is
        // going away, which Android can reject with an exception.
        return dialog == null || activity == null || activity.isFinishing();
    }

    private void initViews() {
        View dialogView = View.inflate(activity, R.layout.dialog_event_layout, null);
        closeButton = (FrameLayout) dialogView.findViewById(R.id.close_btn);
        titleView = (TextView) dialogView.findViewById(R.id.title_tv);
        imageView = (ImageView) dialogView.findViewById(R.id.image_iv);
        descriptionView = (TextView) dialogView.findViewById(R.id.description_tv);
        actionButton = (Button) dialogView.findViewById(R.id.action_btn);

        builder.setView(dialogView);

        MainScreenFactory factory = menuController.getMainScreenFactory();
        factory.bindButton(actionButton, menuController);

        // Reads the dialog field, which is assigned only when the delayed runnable runs.
        closeButton.setOnClickListener(view -> dialog.dismiss());
    }

    public EventDialog setDelaySeconds(Double delay) {
        // The cast truncates, so 1.5 gives 1500 ms and 0.0004 gives 0; null means no delay.
        delayMillis = delay != null ? (long) (delay.doubleValue() * 1000) : 0L;
        return this;
    }

    public EventDialog setTitle(String title) {
        // title must be non-null; an empty string leaves the view as inflated.
        if (title.length() != 0) {
            ViewKt.visible(titleView);
            titleView.setText(title);
        }
        return this;
    }

    public EventDialog setDescription(String description) {
        if (description.length() != 0) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
        return this;
    }

    public EventDialog setAction(String btnTitle, String url, Function1<? super Dialog, Unit> action) {
        // Both strings must be non-empty; the url is only checked here, and the click just passes
        // the dialog to action.
        if (btnTitle.length() != 0 && url.length() != 0) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(btnTitle);
            actionButton.setOnClickListener(view -> {
                if (action != null) {
                    action.invoke(dialog);
                }
            });
        }
        return this;
    }

    public void cancel() {
        // This only stops a show that is still pending; a dialog already on screen stays open.
        Runnable runnable = dismissRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public EventDialog setImage(String url) {
        imageView.setVisibility(View.VISIBLE);
        ImageLoader loader = menuController.getImageLoader();
        // Remaining loader arguments use their defaults
        ImageLoader.DefaultImpls.loadImage$default(loader, imageView, url, R.drawable.image_placeholder, null, null, 24, null);
        return this;
    }

    public void show() {
        // The dialog is created and shown after the configured delay
        dismissRunnable = () -> {
            dialog = builder.create();
            if (isInvalid(dialog)) {
                return;
            }
            dialog.show();
            // Copying the current attributes means only the width, height and gravity change; this
            // runs after show() so the window's attributes already exist.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
        };
        // Even with a delay of 0 the runnable is posted, so the dialog appears on a later pass of
        // the looper, not inside show().
        handler.postDelayed(dismissRunnable, delayMillis);
    }
}

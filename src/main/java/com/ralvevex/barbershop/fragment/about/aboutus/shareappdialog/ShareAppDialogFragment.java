/*
 * Shows a dialog that shares a text either as a plain link broadcast or as a QR code image.
 * onCreateDialog inflates the layout and reads the text from the arguments. When the text is not
 * empty, it asks the presenter for a QR bitmap, passing the brand color and the display width, and
 * the presenter answers at once through onQrCodeReady or onQrCodeError. The QR button requests
 * write-storage permission; on grant the bitmap is inserted into MediaStore, its path is broadcast
 * and the dialog is dismissed. onAttach must run before onCreateDialog because it supplies
 * activityContract.
 */
package com.ralvevex.barbershop.fragment.about.aboutus.shareappdialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;
import com.ralvevex.barbershop.view.AnimatedDialogFragment;

import java.util.HashMap;
import timber.log.Timber;

public final class ShareAppDialogFragment extends AnimatedDialogFragment implements ShareAppView {

    /**
     * Shared factory; its constructor is private, so this is its only instance.
     */
    public static final Factory factory = new Factory();

    private static final String tag = ShareAppDialogFragment.class.getSimpleName();
    private static final String KEY_SHARE_STRING_EXTRA = "SHARE_STRING_EXTRA";

    /**
     * The presenter is built with this fragment as its view, so its callbacks land on this
     * instance.
     */
    private final ShareAppPresenter presenter = new ShareAppPresenter(this);

    private ImageView sharedQrImage;
    /**
     * Set only by onQrCodeReady and null until then.
     */
    private Bitmap sharedQrCode;
    private Button shareLinkButton;
    private Button shareQrButton;
    private String sharedText;

    private ActivityComponent activityContract;

    private HashMap viewCache;

    /**
     * The callback runs once WRITE_EXTERNAL_STORAGE is granted and does all of the saving and
     * sharing for the QR button.
     */
    private final PermissionRequester permissionRequest = new PermissionRequester(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            new PermissionGrantedCallback() {
                @Override
                public void onPermissionGranted() {
                    Context context = getContext();
                    // insertImage returns the stored image's URI as a string, or null when
                    // insertion fails; with no context the resolver passed is null.
                    String bitmapPath = MediaStore.Images.Media.insertImage(
                            context != null ? context.getContentResolver() : null,
                            sharedQrCode,
                            "qr", null);
                    // Context is read again after the insert. The broadcast is skipped if it is
                    // gone, but dismiss() still runs.
                    Context currentContext = getContext();
                    if (currentContext != null) {
                        Intent intent = new Intent("com.ralvevex.app14412.EVENT_SHARE_QR_CODE");
                        // The extra is keyed by the enum constant's name; a null path from a
                        // failed insert is put as it is.
                        intent.putExtra(ArgumentKey.BITMAP_KEY.name(), bitmapPath);
                        currentContext.sendBroadcast(intent);
                    }
                    dismiss();
                }
            }, null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater layoutInflater = activity != null ? activity.getLayoutInflater() : null;
        // Without an activity root is null, so the findViewById calls below throw a
        // NullPointerException; the dialog expects to be attached.
        View root = layoutInflater != null ? layoutInflater.inflate(R.layout.dialog_fragment_share_app, null) : null;

        sharedQrImage = (ImageView) root.findViewById(R.id.shared_qr_iv);
        shareLinkButton = (Button) root.findViewById(R.id.share_only_text_btn);
        shareQrButton = (Button) root.findViewById(R.id.share_qr_code_btn);

        Bundle arguments = getArguments();
        String extra = arguments != null ? arguments.getString(KEY_SHARE_STRING_EXTRA) : null;
        // A missing bundle or extra becomes "", which skips QR generation, so newInstance(null)
        // leaves the image empty.
        sharedText = extra != null ? extra : "";
        if (sharedText.length() > 0) {
            // activityContract comes from the cast in onAttach and is null until that has run.
            int brandColor = activityContract.getBrandColor();
            // The call is synchronous: the presenter invokes onQrCodeReady or onQrCodeError before
            // it returns, so sharedQrImage and shareQrButton must already be looked up above.
            presenter.generateQrCode(brandColor, sharedText, ActivityKt.getDisplayWidth(getActivity()));
        }

        // Dismisses first, then sends the share-link broadcast with no extras if a context is
        // still available.
        shareLinkButton.setOnClickListener(view -> {
            dismiss();
            Context context = getContext();
            if (context != null) {
                context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHARE_LINK"));
            }
        });
        // Starts the permission flow; the result comes back through onRequestPermissionsResult and
        // the grant callback above.
        shareQrButton.setOnClickListener(view -> permissionRequest.requestFromFragment(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(root);

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Removes the title before the dialog's content is installed, which requestFeature
            // requires.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onQrCodeReady(Bitmap qrCode) {
        Timber.d("onGenerateQRCodeSuccess " + qrCode, new Object[0]);
        // Kept so the grant callback can store this exact bitmap later.
        sharedQrCode = qrCode;
        sharedQrImage.setImageBitmap(qrCode);
    }

    @Override
    public void onQrCodeError() {
        // With the button disabled, the permission and save flow cannot start after a failed
        // generation.
        shareQrButton.setEnabled(false);
    }

    @Override
    protected ShareAppPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are passed on; the permission names are dropped.
        permissionRequest.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException when the host does not implement ActivityComponent.
        activityContract = (ActivityComponent) context;
    }

    public static final class Factory {

        private Factory() {}

        /**
         * The tag is the class's simple name.
         */
        public String getTag() {
            return tag;
        }

        public ShareAppDialogFragment newInstance(String sharedTxt) {
            ShareAppDialogFragment fragment = new ShareAppDialogFragment();
            Bundle extras = new Bundle();
            // The text is stored under the key that onCreateDialog reads back.
            extras.putString(KEY_SHARE_STRING_EXTRA, sharedTxt);
            fragment.setArguments(extras);
            return fragment;
        }
    }

}

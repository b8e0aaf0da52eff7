/*
 * Shows one PDF document under a title. Launcher.start puts the file name and the title into
 * intent extras. onCreate reads them back, turns any missing extra into an empty string, and puts
 * a PdfViewFragment built from the two values into the container view. The extra keys are written
 * twice as literals, so start and onCreate must keep them identical.
 */
package com.ralvevex.barbershop.flow.about.policies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.fragment.PdfViewFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoliciesActivity extends BaseActivity {

    /**
     * Static entry point that callers use to open this screen. The marker constructor only
     * forwards to the private one.
     */
    public static final PoliciesActivity.Launcher Companion = new PoliciesActivity.Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_policies_screen);
        Intent intent = this.getIntent();
        String pdfFileName = intent.getStringExtra("PDF_FILE_NAME_EXTRA");
        // getStringExtra returns null when the activity was started without that extra, so the
        // values passed on to newInstance are never null.
        if (pdfFileName == null) {
            pdfFileName = "";
        }

        intent = this.getIntent();
        String title = intent.getStringExtra("TITLE_EXTRA");
        if (title == null) {
            title = "";
        }

        // onCreate runs again when the activity is recreated, so this replace also swaps out any
        // fragment the manager restored into the container.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, PdfViewFragment.Companion.newInstance(pdfFileName, title), PdfViewFragment.Companion.getFragmentTag());
        transaction.commit();
    }

    public static final class Launcher {
        /**
         * Builds an explicit intent for this activity. The caller's context starts it, so a
         * context that is not an Activity depends on the platform's rules for starting activities
         * from such contexts.
         */
        public final void start(Context context, String pdfFileName, String title) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(pdfFileName, "pdfFileName");
            Intrinsics.checkNotNullParameter(title, "title");
            Intent intent = new Intent(context, PoliciesActivity.class);
            intent.putExtra("PDF_FILE_NAME_EXTRA", pdfFileName);
            intent.putExtra("TITLE_EXTRA", title);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}

package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for AndroidPdfViewer's PDFView (its renderer is native code): fromFile(file).load()
 * shows the downloaded file's name and size as text. load() may be called off the main thread (the
 * app calls it from the download's callback), so the text is set on the view's thread.
 */
public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public final class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            String shown = file.getName() + " (" + file.length() + " bytes)";
            post(() -> setText(shown));
        }
    }
}

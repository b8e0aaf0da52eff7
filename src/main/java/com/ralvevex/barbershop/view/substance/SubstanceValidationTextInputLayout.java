/*
 * Text input layout that swaps its EditText's background for an error drawable while an error is
 * shown, and restores the background the field had before the first error. Color filters on the
 * current background are cleared after each drawable state change and after an error is set, so
 * the drawables appear without a tint.
 */
package com.ralvevex.barbershop.view.substance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SubstanceValidationTextInputLayout extends TextInputLayout {

    private final Drawable errorBackground;
    /**
     * Captured on the first setError call that finds an EditText, before any swap, and reused for
     * every later restore.
     */
    private Drawable originalBackground;

    public SubstanceValidationTextInputLayout(Context context) {
        this(context, null);
    }

    public SubstanceValidationTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceValidationTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        errorBackground = ContextCompat.getDrawable(context, R.drawable.background_validation_error_field_substance);
    }

    private void clearBackgroundTint() {
        EditText editText = getEditText();
        if (editText != null) {
            Drawable background = editText.getBackground();
            if (background != null && background.getColorFilter() != null) {
                background.clearColorFilter();
            }
        }
    }

    private void updateBackground(boolean isValid) {
        EditText editText = getEditText();
        if (editText != null) {
            // A valid state with no captured original sets a null background.
            final Drawable background = isValid ? originalBackground : errorBackground;
            editText.setBackground(background);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        clearBackgroundTint();
    }

    @Override
    public void setError(CharSequence error) {
        if (originalBackground == null) {
            EditText editText = getEditText();
            originalBackground = editText != null ? editText.getBackground() : null;
        }

        super.setError(error);

        // The filter is cleared on the background still in place, before updateBackground replaces
        // it.
        if (error != null) {
            EditText editText = getEditText();
            if (editText != null) {
                Drawable background = editText.getBackground();
                if (background != null) {
                    background.clearColorFilter();
                }
            }
        }

        updateBackground(error == null);
    }
}

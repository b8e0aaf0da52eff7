/*
 * Keeps the zoom as a separate matrix of scale and pan steps and lays it over a fit-center matrix
 * of the drawable whenever it changes. The scale detector's callback and the drag handling in
 * onTouchEvent both edit that matrix and then call applyZoom, while zoom tracks the total scale so
 * its bounds can be kept. lastX and lastY carry the previous finger position from one event to the
 * next for panning.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view zoomed by pinching (1x to 4x) and panned by dragging while zoomed; the listener
 * hears of every touch that changes the image.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private OnTouchImageViewListener listener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so the total stays in range: at zoom 3 a factor of 1.5 is cut
                // to 4/3, giving 4; at zoom 1.2 a factor of 0.5 is raised to 1/1.2, giving 1.
                float factor = Math.max(1f / zoom, Math.min(MAX_ZOOM / zoom, detector.getScaleFactor()));
                zoom *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    public void resetZoom() {
        zoom = 1f;
        zoomMatrix.reset();
        applyZoom();
    }

    /** Zooms in a little and back, to show the image can be zoomed. */
    public void showHint() {
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(200)).start();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isZoomed() && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyZoom();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When a finger lifts, the remaining one is tracked (index 1 if the lifting one was 0,
            // else 0), so the next move is measured from a finger still down and the image does
            // not jump.
            int index = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
        } else {
            lastX = event.getX();
            lastY = event.getY();
        }
        if (listener != null) {
            listener.onTouchChanged();
        }
        // Always consumed, so the view keeps getting the rest of the gesture.
        return true;
    }

    private void applyZoom() {
        setScaleType(isZoomed() ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
        Drawable drawable = getDrawable();
        // The base matrix fits the drawable's intrinsic size to the view, and the zoom matrix is
        // applied after it, so scale and pan happen in view coordinates.
        if (isZoomed() && drawable != null) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            matrix.postConcat(zoomMatrix);
            setImageMatrix(matrix);
        }
    }

    /** Told after each touch that may have changed the zoom. */
    public interface OnTouchImageViewListener {
        void onTouchChanged();
    }
}

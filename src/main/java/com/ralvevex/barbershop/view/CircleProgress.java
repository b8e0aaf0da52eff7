/*
 * Draws a circular arc that sweeps clockwise from the bottom to a full circle over 500 ms.
 * startProgress drives a ValueAnimator: on each frame it stores the angle, redraws, and calls an
 * optional listener once the angle reaches 360. resetProgress empties the arc and cancels the run.
 * onMeasure centres a square inside the view to hold the arc.
 */
package com.ralvevex.barbershop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    /**
     * Converted with the system display density when the class loads. The int cast truncates, so 2
     * dp at density 1.5 gives 3 px.
     */
    private static final int STROKE_WIDTH = dpToPx(2);
    private static final int PROGRESS_COLOR = Color.parseColor("#5CB99E");
    /**
     * Extra inset on every side of the arc's square; with a 3 px stroke it is 12 px.
     */
    private static final int PADDING = STROKE_WIDTH * 4;

    private ValueAnimator animator;
    private Paint paint;
    private RectF arcBounds = new RectF();
    private float sweepAngle = 0;
    private OnAnimationEndListener listener;

    public interface OnAnimationEndListener {

        public void onAnimationEnd();

    }

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        initPaint();
        initAnimator();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(PROGRESS_COLOR);
    }

    private void initAnimator() {
        animator = ValueAnimator.ofInt(0, 360);
        // Set animation duration
        animator.setDuration(500);
    }

    public void startProgress() {
        // Clears listeners from earlier calls, so repeated starts keep a single callback instead
        // of firing the end listener several times.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (int) animation.getAnimatedValue();
                // 360 is the animator's end value, so this fires on the final frame; a run
                // cancelled early does not notify.
                if (listener != null && sweepAngle == 360) {
                    listener.onAnimationEnd();
                }
                invalidate();
            }
        });
        animator.start();
    }

    public void resetProgress() {
        sweepAngle = 0;
        invalidate();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw arc
        canvas.drawArc(arcBounds, 90, sweepAngle, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This local shadows the class PADDING: only the left padding is taken off the smaller
        // side, while the inset below still uses the class constant.
        final int PADDING = this.getPaddingLeft();
        final int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Example: w 100, h 80, left padding 0 and an inset of 12 give wh 80, rw 10 and rh 0, so
        // the bounds run from 22,12 to 78,68.
        final int wh = Math.min(w, h) - PADDING;
        final int rh = (h / 2) - (wh / 2);
        final int rw = (w / 2) - (wh / 2);
        this.arcBounds.set(
                rw + CircleProgress.PADDING,
                rh + CircleProgress.PADDING,
                rw + wh - CircleProgress.PADDING,
                rh + wh - CircleProgress.PADDING);
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

}

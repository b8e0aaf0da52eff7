/*
 * Shows a circular progress animation with a centred image and a check mark that pops in once the
 * progress finishes. Construction inflates the layout, shrinks the check to zero scale and
 * registers this view as the progress view's end listener, so onAnimationEnd grows the check to
 * full size. resetProgress hides the check, resets the circle and starts it again; restartProgress
 * only hides and resets. Each measure pass sizes the image to half the progress view.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import timber.log.Timber;

public class CheckProgressView extends FrameLayout implements CircleProgress.OnAnimationEndListener {

    private ViewPropertyAnimator animator;
    private CircleProgress progressView;
    private ImageView checkBox;
    private ImageView image;

    public CheckProgressView(Context context) {
        super(context);

        initViews();
    }

    /**
     * Cancels any running pop-in first, so a pending scale-up cannot reappear after the reset.
     */
    private void resetCheck() {
        animator.cancel();
        checkBox.setScaleX(0.0f);
        checkBox.setScaleY(0.0f);
    }

    private void initViews() {
        inflate(getContext(), R.layout.round_progress_view, this);

        progressView = findViewById(R.id.progress);
        checkBox = findViewById(R.id.check_box);
        image = findViewById(R.id.image);

        animator = checkBox.animate();
        progressView.setOnAnimationEndListener(this);

        resetCheck();
    }

    private void updateImageSize() {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        Timber.d(progressView.getMeasuredWidth() + " " + progressView.getMeasuredHeight(), new Object[0]);
        // Example: a 200 by 150 progress view gives a 100 by 75 image; integer division drops odd
        // pixels.
        layoutParams.width = progressView.getMeasuredWidth() / 2;
        layoutParams.height = progressView.getMeasuredHeight() / 2;
        image.setLayoutParams(layoutParams);
    }

    @Override
    public void onAnimationEnd() {
        animator
                .scaleX(1.0f)
                .scaleY(1.0f)
                .start();
    }

    public void resetProgress() {
        restartProgress();
        progressView.startProgress();
    }

    public void restartProgress() {
        resetCheck();
        progressView.resetProgress();
    }

    public ImageView getImage() {
        return image;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateImageSize();
    }

    public void setMainImage(int res) {
        image.setImageResource(res);
    }
}

/*
 * Scroll container that inflates a branded placeholder layout into itself and keeps references to
 * its progress spinner, info block, placeholder image, text and logo. Callers set the logo, text
 * and spinner colour, then call showContent to swap the spinner for the brand info.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.File;
import timber.log.Timber;

public class BrandPlaceholderView extends ScrollView {

    private CircularProgressView progressBar;
    private LinearLayout infoLayout;
    private ImageView placeholderView;
    private TextView holderText;
    private ImageView logoView;

    public BrandPlaceholderView(Context context) {
        super(context);
        // Every constructor runs initViews, so all view fields are set before any public method
        // uses them.
        initViews();
    }

    public BrandPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrandPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        Timber.d("init");
        // Stretches the inflated content to the scroll view's height when the content is shorter,
        // rather than leaving it at its wrapped size.
        setFillViewport(true);
        // Inflating with this as root attaches the layout as a child, so the lookups below search
        // within this view.
        View layout = inflate(getContext(), R.layout.brand_placeholder_layout, this);
        progressBar = (CircularProgressView) layout.findViewById(R.id.progressBar);
        infoLayout = (LinearLayout) layout.findViewById(R.id.brand_info);
        placeholderView = (ImageView) layout.findViewById(R.id.brand_placeholder);
        holderText = (TextView) layout.findViewById(R.id.brand_holder_text);
        logoView = (ImageView) layout.findViewById(R.id.drawer_brand_logo);
    }

    public void showContent() {
        // Uses GONE rather than INVISIBLE, so the spinner stops taking space in the layout.
        progressBar.setVisibility(GONE);
        infoLayout.setVisibility(VISIBLE);
        placeholderView.setVisibility(VISIBLE);
    }

    public void loadImage(File file, ImageLoader imageLoader) {
        imageLoader.loadFileImage(file, R.drawable.image_placeholder_white, logoView);
    }

    public void setColor(int color) {
        progressBar.setColor(color);
    }

    public void setLogoDrawable(@DrawableRes int drawableId) {
        logoView.setImageResource(drawableId);
    }

    public void setText(@StringRes int textId) {
        holderText.setText(textId);
    }

}

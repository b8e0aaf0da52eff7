/*
 * Card that shows an OpenGraph preview (title, description, link and image) inside a layout
 * supplied by a subclass, and exposes a remove button. The constructor inflates the layout and
 * caches five child views, failing at once if any id is missing. bind then fills them, loading the
 * image with Picasso. setOnDismissListener routes remove clicks to a no-argument callback through
 * DismissClickListener.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.OpenGraph;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class DismissibleCardView extends ConstraintLayout {

    private View cancelButton;
    private TextView descriptionView;
    private TextView linkView;
    private ImageView photoView;
    private TextView titleView;

    public DismissibleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // getLayoutId is called from here, before subclass fields are initialized, so it should
        // return a constant.
        initViews();
    }

    private void initViews() {
        inflate(getContext(), getLayoutId(), this);

        View findViewById = findViewById(R.id.photo);
        // Throws when the layout lacks this id, so every subclass layout must define photo, title,
        // description, link and button_remove.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.photo)");
        photoView = (ImageView) findViewById;

        View findViewById2 = findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.title)");
        titleView = (TextView) findViewById2;

        View findViewById3 = findViewById(R.id.description);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.description)");
        descriptionView = (TextView) findViewById3;

        View findViewById4 = findViewById(R.id.link);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.link)");
        linkView = (TextView) findViewById4;

        View findViewById5 = findViewById(R.id.button_remove);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.button_remove)");
        cancelButton = findViewById5;
    }

    protected abstract int getLayoutId();

    public final void bind(OpenGraph model) {
        Intrinsics.checkNotNullParameter(model, "model");
        TextView textView = titleView;
        // These checks can only fire if bind runs before initViews, which the constructor rules
        // out by calling initViews first.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleView");
            throw null;
        }
        textView.setText(model.getTitle());
        TextView textView2 = descriptionView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionView");
            throw null;
        }
        textView2.setText(model.getDescription());
        TextView textView3 = linkView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linkView");
            throw null;
        }
        textView3.setText(model.getUrl());
        Picasso picasso = Picasso.get();
        String image = model.getImage();
        // An empty image address is loaded as null so the placeholder is shown.
        if (image != null && image.length() != 0) {
            if ((image != null)) {
                RequestCreator creator = picasso.load(image);
                creator.placeholder(R.drawable.image_placeholder);
                ImageView imageView = photoView;
                if (imageView != null) {
                    creator.into(imageView);
                    // Returns so that the null-image load below does not replace this request.
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photoView");
                    throw null;
                }
            }
            Intrinsics.throwNpe();
            throw null;
        }
        RequestCreator creator = picasso.load((String) null);
        creator.placeholder(R.drawable.image_placeholder);
        ImageView imageView2 = photoView;
        if (imageView2 != null) {
            creator.into(imageView2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("photoView");
            throw null;
        }
    }

    /**
     * Each call replaces the remove button's previous listener; the card is not hidden here, which
     * is left to the callback.
     */
    public final void setOnDismissListener(kotlin.jvm.functions.Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        View view = cancelButton;
        if (view != null) {
            view.setOnClickListener(new DismissClickListener(listener));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
    }
}

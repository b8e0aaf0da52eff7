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

import m.b0.d.j_2;
import kotlin.Unit;

/**
 * Open Graph preview with a remove button. The subclass layout must contain photo, title,
 * description, link and button_remove views.
 */
public abstract class DismissibleCardView extends ConstraintLayout {

    private View cancelButton;
    private TextView descriptionView;
    private TextView linkView;
    private ImageView photoView;
    private TextView titleView;

    public DismissibleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        j_2.b(context, "context");
        // initViews runs inside the constructor, so getLayoutId is called before subclass fields
        // are initialised.
        initViews();
    }

    private void initViews() {
        inflate(getContext(), getLayoutId(), this);

        View findViewById = findViewById(R.id.photo);
        j_2.a(findViewById, "findViewById(R.id.photo)");
        photoView = (ImageView) findViewById;

        View findViewById2 = findViewById(R.id.title);
        j_2.a(findViewById2, "findViewById(R.id.title)");
        titleView = (TextView) findViewById2;

        View findViewById3 = findViewById(R.id.description);
        j_2.a(findViewById3, "findViewById(R.id.description)");
        descriptionView = (TextView) findViewById3;

        View findViewById4 = findViewById(R.id.link);
        j_2.a(findViewById4, "findViewById(R.id.link)");
        linkView = (TextView) findViewById4;

        View findViewById5 = findViewById(R.id.button_remove);
        j_2.a(findViewById5, "findViewById(R.id.button_remove)");
        cancelButton = findViewById5;
    }

    protected abstract int getLayoutId();

    public final void bind(OpenGraph model) {
        j_2.b(model, "model");
        TextView textView = titleView;
        if (textView == null) {
            j_2.d("titleView");
            throw null;
        }
        textView.setText(model.getTitle());
        TextView textView2 = descriptionView;
        if (textView2 == null) {
            j_2.d("descriptionView");
            throw null;
        }
        textView2.setText(model.getDescription());
        TextView textView3 = linkView;
        if (textView3 == null) {
            j_2.d("linkView");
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
                    return;
                } else {
                    j_2.d("photoView");
                    throw null;
                }
            }
            j_2.a();
            throw null;
        }
        RequestCreator creator = picasso.load((String) null);
        creator.placeholder(R.drawable.image_placeholder);
        ImageView imageView2 = photoView;
        if (imageView2 != null) {
            creator.into(imageView2);
        } else {
            j_2.d("photoView");
            throw null;
        }
    }

    /**
     * Only one listener is kept; calling this again replaces the remove button's click listener.
     */
    public final void setOnDismissListener(kotlin.jvm.functions.Function0<Unit> listener) {
        j_2.b(listener, "listener");
        View view = cancelButton;
        if (view != null) {
            view.setOnClickListener(new DismissClickListener(listener));
        } else {
            j_2.d("cancelButton");
            throw null;
        }
    }
}

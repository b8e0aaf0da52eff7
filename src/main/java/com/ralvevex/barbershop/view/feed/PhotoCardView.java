/*
 * Link preview card for a feed post: bind fills the title, description, link text and photo from
 * an OpenGraph model, or hides the card when the model is null. A tap anywhere on the card opens
 * the displayed link as a VIEW intent, routed through FunctionClickListener, PhotoLinkHandler,
 * handleClick and openLink. Taps on the photo go to a separate listener set with
 * setOnPhotoClickedListener, which BaseFeedView uses to open the image through the menu view.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.OpenGraph;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class PhotoCardView extends ConstraintLayout {

    private ImageView photoView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView linkView;

    public PhotoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // getLayoutId is called before subclass fields are set, so it should return a constant;
        // the layout must contain photo, title, description and link, or the checks below throw.
        ViewGroup.inflate(context, getLayoutId(), this);

        View findViewById = findViewById(R.id.photo);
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

        // Once setOnPhotoClickedListener gives the photo its own listener, photo taps are consumed
        // there and no longer reach this card-wide handler.
        setOnClickListener(new FunctionClickListener(new PhotoLinkHandler(this)));
    }

    // Substitutes default values for the arguments flagged in mask.
    public PhotoCardView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    private final class PhotoLinkHandler extends kotlin.jvm.internal.FunctionReference implements Function1 {


        PhotoLinkHandler(PhotoCardView receiver) {
            super(1, receiver);
        }

        /**
         * Name, owner and signature only describe this function reference to Kotlin reflection;
         * invoke does not use them.
         */
        @Override
        public final String getName() {
            return "startActivity";
        }

        @Override
        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(PhotoCardView.class);
        }

        @Override
        public final String getSignature() {
            return "startActivity(Landroid/view/View;)V";
        }

        @Override
        public Unit invoke(Object view) {
            onPhotoTapped((View) view);
            return Unit.INSTANCE;
        }

        public final void onPhotoTapped(View p1) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            // receiver is the card passed to the constructor, so the tap opens that card's link.
            PhotoCardView.handleClick((PhotoCardView) this.receiver, p1);
        }

    }

    public static final void handleClick(PhotoCardView ogiView, View v) {
        ogiView.openLink(v);
    }


    // Opens the shown link only when some activity can handle it.
    private final void openLink(View view) {
        // The URI is parsed from the link text that bind set; before any bind it is whatever text
        // the layout holds.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkView.getText().toString()));
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // activity matches.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            view.getContext().startActivity(intent);
        }
    }

    public abstract int getLayoutId();

    /**
     * Each call replaces the photo's previous listener.
     */
    public final void setOnPhotoClickedListener(Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        photoView.setOnClickListener(new FunctionClickListener(listener));
    }

    public final void bind(OpenGraph model) {
        ViewKt.visibleIf(this, model != null, 0, null, null, 14, null);
        // With a null model the card is hidden, and its views keep whatever the previous bind set.
        if (model == null) {
            return;
        }

        titleView.setText(model.getTitle());
        descriptionView.setText(model.getDescription());
        linkView.setText(model.getUrl());

        // A null image address shows only the placeholder.
        RequestCreator creator = Picasso.get().load(model.getImage());
        creator.placeholder(R.drawable.image_placeholder);
        creator.into(photoView);
    }
}

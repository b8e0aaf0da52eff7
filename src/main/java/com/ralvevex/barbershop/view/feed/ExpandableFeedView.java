/*
 * Feed row that adds to BaseFeedView's shared parts an optional title, the post description in an
 * ExpandableTextView and a thumbnail of the first attachment. Its three child views are reached
 * through Kotlin read-only property delegates, each read with the matching KProperty from the
 * static properties array. bind runs the base binding first, then the title, then the content.
 * Binding the content also makes a tap on the whole row open the first attachment's URL in
 * FullscreenWebViewActivity.
 */
package com.ralvevex.barbershop.view.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.FullscreenWebViewActivity;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.ExpandableTextView;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract class ExpandableFeedView extends BaseFeedView {

    /**
     * Indexes 0, 1 and 2 of properties must stay in the same order as these fields and their
     * getters.
     */
    private final kotlin.properties.ReadOnlyProperty imageView = ViewKt.viewDelegate(R.id.imageView);
    private final kotlin.properties.ReadOnlyProperty text = ViewKt.viewDelegate(R.id.comment);
    private final kotlin.properties.ReadOnlyProperty titleView = ViewKt.viewDelegate(R.id.title);

    public ExpandableFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Substitutes default values for the arguments flagged in mask.
    public ExpandableFeedView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindContent(FeedModel model) {
        ServerAttachment firstAttachment = null;
        List<ServerAttachment> attachments = model.getAttachments();
        // A null list means no attachment, but an empty list makes first throw
        // NoSuchElementException.
        if (attachments != null)
            firstAttachment = CollectionsKt.first(attachments);

        final ServerAttachment clickable = firstAttachment;
        // Requires the menu controller to be set; with no attachment a null address is passed
        // together with the placeholder resource.
        getMenuController().getImageLoader().loadImage(clickable != null ? clickable.getThumbnail() : null,
                R.drawable.image_placeholder, getImageView());
        getText().setText(model.getDescription());

        // Replaced on each bind; a tap does nothing when there is no attachment or the attachment
        // has no URL.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ServerAttachment it = clickable;
                if (it == null)
                    return;
                if (it.getUrl() != null) {
                    FullscreenWebViewActivity.Companion companion = FullscreenWebViewActivity.Companion;
                    View rootView = getRootView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
                    Context context = rootView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
                    companion.launch(context, clickable);
                }
            }
        });
    }

    private ImageView getImageView() {
        return (ImageView) imageView.getValue(this, properties[0]);
    }

    private ExpandableTextView getText() {
        return (ExpandableTextView) text.getValue(this, properties[1]);
    }

    private TextView getTitleView() {
        return (TextView) titleView.getValue(this, properties[2]);
    }

    @Override
    public void bind(FeedModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // Runs the base first so the feed model and shared subviews are set before this row's own
        // parts.
        super.bind(model);
        String title = model.getTitle();
        // A null title hides the view, while an empty string still shows it, blank.
        if (title != null) {
            getTitleView().setText(title);
            ViewKt.visible(getTitleView());
        } else {
            ViewKt.gone(getTitleView());
        }
        bindContent(model);
    }


    static final kotlin.reflect.KProperty[] properties;

    static {
        // Builds one KProperty per delegated view, in the order the getters index them.
        PropertyReference1Impl imageViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExpandableFeedView.class), "imageView", "getImageView()Landroid/widget/ImageView;");
        Reflection.property1(imageViewProperty);
        PropertyReference1Impl textProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExpandableFeedView.class), "text", "getText()Lcom/ralvevex/barbershop/view/ExpandableTextView;");
        Reflection.property1(textProperty);
        PropertyReference1Impl titleViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExpandableFeedView.class), "titleView", "getTitleView()Landroid/widget/TextView;");
        Reflection.property1(titleViewProperty);
        properties = new kotlin.reflect.KProperty[] {
                imageViewProperty,
                textProperty,
                titleViewProperty
        };
    }

}

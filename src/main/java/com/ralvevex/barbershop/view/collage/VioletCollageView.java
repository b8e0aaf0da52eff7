/*
 * Shows up to four attachments in fixed image slots from an inflated layout, hiding the slots it
 * doesn't need. The constructor inflates the layout and resolves the four ImageViews once.
 * setAttachments then fills slot i with attachment i, loading the thumbnail or file URL through
 * the MenuController's image loader and attaching an ImageClickListener that opens the gallery.
 * setMenuController must be called before setAttachments.
 */
package com.ralvevex.barbershop.view.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletCollageView extends FrameLayout implements CollageContract {

    private MenuController menuController;

    /**
     * Four slots in fixed order. Slot index equals attachment index and is also the gallery start
     * position.
     */
    private final ImageView[] imageViews;

    private HashMap _$_findViewCache;

    public VioletCollageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public VioletCollageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Memoises findViewById per id in a lazily created map, so repeated lookups of the same id
     * skip the view-tree search.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    public VioletCollageView(Context context, AttributeSet attrs, int i2) {
        super(context, attrs, i2);
        // Inflation has to come before the slot lookups below, or the ids would not be found.
        ViewGroupExtensionsKt.inflateAndAttach(this, R.layout.violet_collage_view);

        this.imageViews = new ImageView[]{
                (ImageView) _$_findCachedViewById(ViewIds.imageView0),
                (ImageView) _$_findCachedViewById(ViewIds.imageView1),
                (ImageView) _$_findCachedViewById(ViewIds.imageView2),
                (ImageView) _$_findCachedViewById(ViewIds.imageView3)
        };
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 replaces attrs with null and bit 4 replaces the
     * style with 0. For example, mask 6 from the one-argument constructor yields (context, null,
     * 0).
     */
    public VioletCollageView(Context context, AttributeSet attrs, int i2, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : i2);
    }

    public static final MenuController getMenuController(VioletCollageView view) {
        return view.menuController;
    }

    @Override
    public void setAttachments(List<ServerAttachment> attachments) {
        // Counts above eight are rejected. Any size up to that passes, and only the first four can
        // be displayed.
        if (attachments.size() < 0 || attachments.size() > 8)
            throw new IllegalArgumentException("Unexpected items count: " + attachments.size() + ". Ony 2, 3 and 4 are supported.");

        int index = 0;
        // getOrNull returns null past the list end, so with three attachments slots 0 to 2 are
        // shown and slot 3 is set to gone.
        for (ImageView imageView : imageViews) {
            ServerAttachment item = CollectionsKt.getOrNull(attachments, index);
            if (item != null) {
                ViewKt.visible(imageView);
                MenuController menuController = this.menuController;
                // menuController must already be set. The mask 24 marks the two trailing null
                // arguments as defaulted.
                ImageLoader.DefaultImpls.downloadArtyGeekImage$default(menuController.getImageLoader(), imageView, getImageUrl(item), R.drawable.image_placeholder, null, null, 24, null);
                imageView.setOnClickListener(new ImageClickListener(imageView, index, this, attachments));
            } else {
                ViewKt.gone(imageView);
            }
            index++;
        }
    }

    @Override
    public void setMenuController(MenuController menuController) {
        this.menuController = menuController;
    }

    /**
     * Video and YouTube attachments use their thumbnail, and every other type uses its file name.
     */
    private final String getImageUrl(ServerAttachment attachment) {
        return attachment.getType() == AttachmentType.VIDEO || attachment.getType() == AttachmentType.YOUTUBE
                ? attachment.getThumbnail()
                : attachment.getFileName();
    }

}

/*
 * ImageView that clips its drawing to a rounded rectangle with a 4-pixel corner radius that
 * matches the view's current size. onDraw rebuilds the path on each draw from getRect. The RectF
 * behind getRect is created once by a lazy provider and then resized to getWidth and getHeight on
 * every call.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RoundImageView extends ImageView {

    static final KProperty[] delegatedProperties;

    /**
     * Radius in pixels, used as both the x and y radius of each corner.
     */
    private final float cornerRadius = 4.0F;
    private Path path = new Path();
    /**
     * The rect is created on the first draw; its bounds are refreshed from getWidth and getHeight
     * on every draw.
     */
    private final Lazy rectLazy = LazyKt.lazy(new RoundImageView.RectProvider());

    private RectF getRect() {
        Lazy rectLazy = this.rectLazy;
        KProperty property = delegatedProperties[0];
        // The lazy returns the same RectF instance on every call, so resetting its bounds reflects
        // a resized view without a new allocation per draw.
        RectF rect = (RectF) rectLazy.getValue();
        rect.set(0.0F, 0.0F, getWidth(), getHeight());
        return rect;
    }

    public RoundImageView() {
        this((Context) null, (AttributeSet) null, 0, 7, (DefaultConstructorMarker) null);
    }

    public RoundImageView(Context context) {
        // Mask 6 keeps context and defaults attrs to null and defStyle to 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Default-arguments constructor: set bits in mask mark parameters that take their default value.
    public RoundImageView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resetting first keeps the previous draw's rectangle from being added under the new one
        // after a resize.
        this.path.reset();
        this.path.addRoundRect(this.getRect(), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw confines the image drawing to the rounded shape.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }

    // Lazily builds the view bounds used for the rounded clip.
    private final class RectProvider extends Lambda<RectF> implements Function0<RectF> {
        RectProvider() {
            super(0);
        }

        @Override
        public final RectF invoke() {
            return new RectF(0.0F, 0.0F, getWidth(), getHeight());
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl rectProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoundImageView.class), "rect", "getRect()Landroid/graphics/RectF;");
        Reflection.property1(rectProperty);
        properties[0] = rectProperty;
        delegatedProperties = properties;
    }
}

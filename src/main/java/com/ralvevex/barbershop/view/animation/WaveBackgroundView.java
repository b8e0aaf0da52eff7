/*
 * Fills the view with a solid shape whose right edge is a cubic curve, forming an animated wave
 * background. setOffset drives the animation: WaveCurves turns the offset into a progress that
 * scales how far the edge bends inward, and the bend direction picks which end bends. In
 * right-to-left layouts the canvas is mirrored, so the curve sits on the left.
 */
package com.ralvevex.barbershop.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaveBackgroundView extends View {
    private BendDirection bendDirection = BendDirection.END;
    private final Paint paint;
    private final Path path = new Path();
    private float offset;

    public WaveBackgroundView(Context context) {
        // Mask 6 sets bits 2 and 4, so this passes null attrs and style 0.
        this(context, null,0,6, null);
    }

    public WaveBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        // Cyan until setBackgroundColor replaces the paint colour.
        p.setColor(Color.CYAN);
        paint = p;

    }

    // The mask selects which arguments fall back to their defaults.
    public WaveBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final BendDirection getBendDirection() {
        return bendDirection;
    }

    public final float getOffset() {
        return offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        if(ViewKt.isRtl(this)) {
            canvas.scale(-1.0F, 1.0F, width / (float) 2, height / (float) 2);
        }

        // Offsets up to 0.9 give progress 1 and a full bend. From 0.9 to 1 progress falls to 0;
        // for example, offset 0.95 gives top 0.5 and progress 0.5.
        float top = WaveCurves.clampProgress$default(this.offset, 0.0F, 2, (Object) null);
        float progress = 1 - top;
        Float[] points;
        if(this.bendDirection == BendDirection.END) {
            points = WaveCurves.getEndCurve();
        } else {
            points = WaveCurves.getStartCurve();
        }

        Path path = this.path;
        path.reset();
        path.moveTo(0.0F, 0.0F);
        // Each curve value is a fraction of the width pulled in from the right edge. With END,
        // width 100 and progress 1, the edge runs from x=100 at the top through controls at 100
        // and 81 to x=67 at the bottom.
        path.lineTo(width - points[0] * width * progress, 0.0F);
        path.cubicTo(width - points[1] * width * progress, height / (float) 3, width - points[2] * width * progress, height / (float) 3* (float) 2, width - points[3] * width * progress, height);
        path.lineTo(0.0F, height);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.paint.setColor(color);
        this.invalidate();
    }

    /**
     * Takes effect on the next draw, because unlike setOffset it does not invalidate.
     */
    public final void setBendDirection(BendDirection bendDirection) {
        Intrinsics.checkNotNullParameter(bendDirection, "<set-?>");
        this.bendDirection = bendDirection;
    }

    public final void setOffset(float offset) {
        this.offset = offset;
        this.invalidate();
    }

}

/*
 * Draws the given drawable as a horizontal divider under each visible child except the last. Each
 * divider spans the parent's width inside its horizontal padding.
 */
package com.ralvevex.barbershop.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DrawableDividerDecoration2 extends RecyclerView.ItemDecoration {

  private Drawable divider;

  public DrawableDividerDecoration2(Drawable drawable) {

    this.divider = drawable;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // Dividers are inset by the parent's left and right padding.
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    // no divider below the last child
    for (int i = 0; i <= childCount - 2; i++) {
      final View view = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      // A divider begins below the child's bottom margin and is as tall as the drawable's
      // intrinsic height: bottom 200, margin 8 and height 2 give 208 to 210.
      final int top = view.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);

      divider.draw(c);
    }
  }

}

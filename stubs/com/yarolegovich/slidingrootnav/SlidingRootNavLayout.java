// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): the root holding the
// menu view under the content view; open/close move the content aside and tell the listeners.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Open and close jump at once with no animation, shifting the content by 60% of the width without
 * scaling it; the library animates the slide and shrinks the content by default.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private final List<DragStateListener> listeners = new ArrayList<>();
    private View content;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean opened;
    private boolean locked;

    public SlidingRootNavLayout(Context context) {
        super(context);
    }

    void setup(View menu, View content, SlideGravity gravity) {
        addView(menu);
        addView(content);
        this.content = content;
        this.gravity = gravity;
    }

    public void addDragStateListener(DragStateListener listener) {
        listeners.add(listener);
    }

    private void move(boolean open) {
        if (locked || open == opened) return;
        for (DragStateListener l : listeners) l.onDragStart();
        opened = open;
        float shift = getWidth() * 0.6f * (gravity == SlideGravity.RIGHT ? -1 : 1);
        content.setTranslationX(open ? shift : 0f);
        for (DragStateListener l : listeners) l.onDragEnd(open);
    }

    @Override public boolean isMenuClosed() { return !opened; }
    @Override public boolean isMenuOpened() { return opened; }
    @Override public void openMenu() { move(true); }
    @Override public void closeMenu() { move(false); }
    @Override public void setMenuLocked(boolean locked) { this.locked = locked; }
    @Override public SlidingRootNavLayout getLayout() { return this; }
}

// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): inject() puts the
// menu layout under the activity's content view.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layout it injects moves only through openMenu and closeMenu, while the library's also lets
 * the user drag the content aside.
 */
public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayoutRes;
    private boolean menuOpened;
    private SlideGravity gravity = SlideGravity.LEFT;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) { menuLayoutRes = layout; return this; }
    public SlidingRootNavBuilder withMenuOpened(boolean opened) { menuOpened = opened; return this; }
    public SlidingRootNavBuilder withGravity(SlideGravity gravity) { this.gravity = gravity; return this; }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        SlidingRootNavLayout root = new SlidingRootNavLayout(activity);
        root.setup(LayoutInflater.from(activity).inflate(menuLayoutRes, root, false), content, gravity);
        contentParent.addView(root);
        if (menuOpened) root.openMenu();
        return root;
    }
}

/*
 * Comment row whose three-dots button opens a standard PopupMenu with edit and delete entries.
 * setData first lets BaseCommentView fill the row, then installs a listener that builds the menu
 * on each tap. Each entry broadcasts the matching comment event with the model under COMMENT_KEY,
 * using this view's context, and reports the click as handled.
 */
package com.ralvevex.barbershop.view.comment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceCommentView extends BaseCommentView {
    private final ReadOnlyProperty threeDotsMenuProperty;
    static final KProperty[] viewProperties2 = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceCommentView.class), "threeDotsMenuView", "getThreeDotsMenuView()Landroid/view/View;"))};

    /**
     * Masks 6 and 4 default attrs and style, or only the style, through the bridge constructor
     * below.
     */
    public SubstanceCommentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SubstanceCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SubstanceCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.comment_layout_substance, context, attrs, defStyleAttr);
        // The button id here differs from the one used by PopupMenuCommentView, because each
        // layout names it separately.
        this.threeDotsMenuProperty = ViewKt.viewDelegate(R.id.menu_button);
    }

    public SubstanceCommentView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final View getThreeDotsMenuView() {
        return (View) this.threeDotsMenuProperty.getValue(this, viewProperties2[0]);
    }

    @Override
    public void setData(CommentModel model) {
        super.setData(model);
        // The menu is rebuilt on every tap and anchored to the tapped button, so it always acts on
        // the model from the latest setData.
        getThreeDotsMenuView().setOnClickListener(new OnClickListener() {
            public final void onClick(final View v) {
                Context context = v.getContext();
                PopupMenu menu = new PopupMenu(context, v);
                // Menu items are added by string resource, so their order, edit then delete, is
                // the order of these calls.
                menu.getMenu().add(R.string.EDIT).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    public final boolean onMenuItemClick(MenuItem it) {
                        Context context = SubstanceCommentView.this.getContext();
                        if (context != null) {
                            Intent intent = new Intent("com.ralvevex.app14412.EVENT_COMMENT_EDIT");
                            intent.putExtra(ArgumentKey.COMMENT_KEY.name(), model);
                            context.sendBroadcast(intent);
                        }
                        // Returning true marks the click as handled. The broadcast is simply
                        // skipped when there is no context.
                        return true;
                    }
                });
                menu.getMenu().add(R.string.DELETE).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    public final boolean onMenuItemClick(MenuItem it) {
                        Context context = SubstanceCommentView.this.getContext();
                        if (context != null) {
                            Intent intent = new Intent("com.ralvevex.app14412.EVENT_COMMENT_DELETE");
                            intent.putExtra(ArgumentKey.COMMENT_KEY.name(), model);
                            context.sendBroadcast(intent);
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    /**
     * Shows or hides the menu button using the same defaulted visibility helper as the popup
     * variant.
     */
    public final void setThreeDotsVisible(boolean visible) {
        ViewKt.visibleIf$default(getThreeDotsMenuView(), visible, 0, null, null, 14, null);
    }
}

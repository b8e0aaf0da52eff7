/*
 * Header of a feed post in the violet style with a three-dot popup menu. `onClick` always defers
 * to the parent first. For clicks on the menu button it inflates a fresh popup layout and passes
 * it, with the button view and a list of menu items, to `PopupMenuHelper`. Each item pairs a menu
 * item id with a flag derived from `isOwnFeed` and an action. Report asks the menu controller's
 * menu view to open a report for the post id, while edit and delete broadcast an intent carrying
 * the feed model.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.PopupMenuHelper;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.feed.FeedPostView;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VioletFeedUserInfoView extends FeedPostView {

    /**
     * A single property reference, used as the key when reading the menu-button delegate; index 0
     * is its only entry.
     */
    static final KProperty[] menuProperties;
    static {
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletFeedUserInfoView.class), "threeDotsMenuView", "getThreeDotsMenuView()Landroid/view/View;");
        Reflection.property1(reference);
        menuProperties = new KProperty[] { reference };
    }

    /**
     * Delegate bound to `R.id.menu_button`, read only through `getThreeDotsMenuView`.
     */
    private final kotlin.properties.ReadOnlyProperty threeDotsMenuDelegate = ViewKt.viewDelegate(R.id.menu_button);

    private final List<Triple<Integer, Boolean, Function0<Unit>>> createMenuItems() {
        // Report's flag is the negation of `isOwnFeed`, while edit's and delete's flags equal it.
        // On one's own post edit and delete are true and report is false, and the reverse holds on
        // another user's post. Each call builds a new list and new action objects.
        List<Triple<Integer, Boolean, Function0<Unit>>> menuItems = (List) CollectionsKt.listOf(new Triple[]{new Triple(R.id.menu_item_report, !this.isOwnFeed(), new ReportMenuAction()), new Triple(R.id.menu_item_edit, this.isOwnFeed(), new EditMenuAction()), new Triple(R.id.menu_item_delete, this.isOwnFeed(), new DeleteMenuAction())});
        return menuItems;
    }

    private final View getThreeDotsMenuView() {
        return (View)this.threeDotsMenuDelegate.getValue(this, menuProperties[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_user_info_violet_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // `super.onClick` runs for every click; only the menu button id goes on to build the
        // popup.
        if (v.getId() == R.id.menu_button) {
            View menuView = this.getThreeDotsMenuView();
            // Inflated with a null parent on every click, so no popup layout is kept between
            // clicks.
            View menu = View.inflate(this.getContext(), R.layout.popup_menu_feed_violet, null);
            PopupMenuHelper.showPopupWindow(menuView, menu, this.createMenuItems());
        }
    }

    final class DeleteMenuAction extends Lambda<Unit> implements Function0<Unit> {

        DeleteMenuAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            Context context = VioletFeedUserInfoView.this.getContext();
            Unit result;
            // With no context, nothing is broadcast and the action returns null instead of
            // `Unit.INSTANCE`.
            if (context != null) {
                // The feed model travels as an extra keyed by the `FEED_KEY` constant's name.
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_FEED_DELETE");
                intent.putExtra(ArgumentKey.FEED_KEY.name(), VioletFeedUserInfoView.feedModelOf(VioletFeedUserInfoView.this));
                context.sendBroadcast(intent);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }

            return result;
        }
    }

    final class EditMenuAction extends Lambda<Unit> implements Function0<Unit> {

        EditMenuAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            Context context = VioletFeedUserInfoView.this.getContext();
            Unit result;
            if (context != null) {
                // Same broadcast shape as the delete action; only the action string differs.
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_FEED_EDIT");
                intent.putExtra(ArgumentKey.FEED_KEY.name(), VioletFeedUserInfoView.feedModelOf(VioletFeedUserInfoView.this));
                context.sendBroadcast(intent);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }

            return result;
        }
    }

    /**
     * Unlike the other two actions this one is raw-typed. `invoke` forwards to `invoke_2` and
     * always returns `Unit.INSTANCE`.
     */
    final class ReportMenuAction extends Lambda implements Function0 {

        ReportMenuAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            // Only the post id is passed to the report screen, not the whole model.
            VioletFeedUserInfoView.menuControllerOf(VioletFeedUserInfoView.this).getMenuView().openFeedReport(VioletFeedUserInfoView.feedModelOf(VioletFeedUserInfoView.this).getId());
        }
    }

    public VioletFeedUserInfoView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle 0.
        this(context, null, 0, 6, null);
    }

    public VioletFeedUserInfoView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only forces defStyle to 0.
        this(context, attrs, 0, 4, null);
    }

    public VioletFeedUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletFeedUserInfoView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Static accessors that the inner action classes use to reach the given view's menu controller
     * and feed model.
     */
    public static final com.ralvevex.barbershop.activity.menu.MenuController menuControllerOf(VioletFeedUserInfoView view) {
        return view.getMenuController();
    }

    public static final FeedModel feedModelOf(VioletFeedUserInfoView view) {
        return view.getFeedModel();
    }
}

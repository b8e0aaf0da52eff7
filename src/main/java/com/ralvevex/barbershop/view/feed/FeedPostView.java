/*
 * A feed post header for one model: the author's logo and name, the creation date, a pin marker
 * and an optional menu button, all inside a subclass layout. bind fills these from the model,
 * loading the logo through the menu controller's image loader or falling back to a placeholder.
 * Taps on the logo or name, and popup menu items, act on the bound model, either through the menu
 * controller's menu view or by sending edit and delete broadcasts. setMenuController and bind must
 * come before bind's image load and before any click, since both use menuController and feedModel.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

public abstract class FeedPostView extends RelativeLayout
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    protected MenuController menuController;
    protected FeedModel feedModel;

    private final ImageView userLogo;
    private final TextView userName;
    private final TextView date;
    private final View menuButton;
    private final ImageView pinIcon;

    public FeedPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // As in FeedActionsView, getLayoutId runs before subclass fields exist, so it must not
        // depend on them.
        inflate(context, getLayoutId(), this);

        menuButton = findViewById(R.id.menu_button);
        pinIcon = findViewById(R.id.pin);
        userLogo = findViewById(R.id.user_logo);
        userName = findViewById(R.id.user_name);
        date = findViewById(R.id.date);

        userName.setOnClickListener(this);
        userLogo.setOnClickListener(this);
        // The menu button is optional, so a layout without menu_button still works. When it does
        // exist, its clicks reach onClick, which has no case for its id.
        if (menuButton != null) {
            menuButton.setOnClickListener(this);
        }
    }

    protected abstract int getLayoutId();

    public final FeedPostView setMenuController(MenuController controller) {
        menuController = controller;
        return this;
    }

    public void bind(FeedModel model) {
        feedModel = model;
        String userImageName = PostTypeUtilsKt.userImageName(model);
        boolean isUserImageNameEmpty = userImageName == null || userImageName.isEmpty();
        // A null or empty image name uses the local placeholder. Any other name is loaded into
        // userLogo through the image loader.
        if (!isUserImageNameEmpty) {
            menuController.getImageLoader().downloadArtyGeekImage(userLogo,
                    PostTypeUtilsKt.userImageName(model), null, null, null);
        } else {
            userLogo.setImageResource(R.drawable.placeholder_user_image);
        }
        userName.setText(PostTypeUtilsKt.userName(model));
        date.setText(DateTimeUtils.formatDateTimeNow(model.getCreatedOn()));
        // The pin icon is shown or hidden from the model's fixed flag on every bind, so a reused
        // view does not keep the previous state.
        ViewKt.visibleIf(pinIcon, model.isFixed());
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.user_logo:
            case R.id.user_name:
                // Only logo or name taps on posts whose author isClient reports as a client do
                // anything. For all other posts the tap is ignored.
                if (PostTypeUtilsKt.isClient(feedModel)) {
                    menuController.getMenuView().setImageResource(userLogo,
                            feedModel.getOwner().getId());
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context context = null;
        Intent intent = null;
        // Edit and delete build a broadcast that carries the model. If the context is missing they
        // stop early, returning false without sending. Report calls the menu view directly and
        // leaves intent null, so no broadcast goes out.
        switch (item.getItemId()) {
            case R.id.menu_item_edit:
                context = getContext();
                if (context == null) {
                    return false;
                }
                intent = new Intent("com.ralvevex.app14412.EVENT_FEED_EDIT")
                        .putExtra(ArgumentKey.FEED_KEY.name(), feedModel);
                break;
            case R.id.menu_item_delete:
                context = getContext();
                if (context == null) {
                    return false;
                }
                intent = new Intent("com.ralvevex.app14412.EVENT_FEED_DELETE")
                        .putExtra(ArgumentKey.FEED_KEY.name(), feedModel);
                break;
            case R.id.menu_item_report:
                menuController.getMenuView().setVisibility(feedModel.getId());
                break;
        }

        if (intent != null) {
            context.sendBroadcast(intent);
        }
        // Every path through this method returns false.
        return false;
    }

    // True when the feed's owner is the currently signed-in user.
    protected final boolean isOwnFeed() {
        // A missing current user id means nothing counts as owned.
        Integer masterId = menuController.getCurrentUserId();
        if (masterId == null) {
            return false;
        }
        // A missing owner gives null, and masterId.equals(null) is false. equals compares the
        // Integer values, for example 42 and 42 give true, where == could compare two different
        // boxed objects.
        Integer feedOwnerId = feedModel.getOwner() != null ? feedModel.getOwner().getId() : null;
        return masterId.equals(feedOwnerId);
    }

    /**
     * These accessors let subclasses reach the shared header views and state without touching the
     * private fields.
     */
    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final ImageView getPinTv() {
        return pinIcon;
    }

    protected final ImageView getUserLogoIv() {
        return userLogo;
    }

    protected final TextView getUserNameTv() {
        return userName;
    }

    protected final TextView getDateTv() {
        return date;
    }

    protected final View getMenuBtn() {
        return menuButton;
    }

    protected final FeedModel getFeedModel() {
        return feedModel;
    }

    /**
     * This only replaces the stored model and does not refresh any view; bind is the method that
     * redraws from a model.
     */
    protected final void setFeedModel(FeedModel feedModel) {
        this.feedModel = feedModel;
    }
}

/*
 * Base row for one feed post in a RecyclerView. It binds the post's feed view and, when the layout
 * has a swipe layout, fills the swipe buttons according to who wrote the post. The buttons do not
 * act on the post themselves: each sends a broadcast through the root view's context with the post
 * model as an extra, for a receiver elsewhere to handle delete, edit or report. The constructor
 * may also add a social actions view built by the feed screen factory, and subclasses reach the
 * feed view through getFeedView.
 */
package com.ralvevex.barbershop.feed.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.view.feed.BaseFeedView;
import com.ralvevex.barbershop.view.feed.FeedActionsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class FeedPostHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final MenuController menuController;
    @NotNull
    private final BaseFeedView feedView;
    /**
     * The swipe layout and its buttons are looked up without checks and stay null in layouts that
     * lack them. bind tests the swipe layout before touching any of them.
     */
    private final SwipeLayout swipeLayout;
    private final ImageView leftButton;
    private final ImageView rightButton;
    private final FrameLayout leftButtonContainer;

    /**
     * Sets the icon, the click action and the background together, so reusing a button for a
     * different role replaces all three.
     */
    private final void setupButton(ImageView button, @DrawableRes int iconRes, @DrawableRes int backgroundRes, Function0<Unit> action) {
        button.setImageDrawable(ContextCompat.getDrawable(button.getContext(), iconRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                action.invoke();
            }
        });
        button.setBackground(ContextCompat.getDrawable(button.getContext(), backgroundRes));
    }

    /**
     * True only when an account is signed in and the post's user id equals that account's id. With
     * no account, or a null user id, the post counts as someone else's. Example: account id 17 and
     * user id 17 give true, while user id null gives false.
     */
    private final boolean isOwnPost(FeedModel model) {
        Account account = this.menuController.getAccountStorage().getAccount();
        return account != null && Intrinsics.areEqual((Object) PostTypeUtilsKt.userId(model), (Object) Integer.valueOf(account.getId()));
    }

    // Own posts get delete and edit actions, other posts only a report action.
    private final SwipeLayout configureButtons(FeedModel model) {
        SwipeLayout swipeLayout = this.swipeLayout;
        ImageView button;
        int iconRes;
        int backgroundRes;
        Function0<Unit> action;
        if (isOwnPost(model)) {
            FrameLayout leftButtonContainer = this.leftButtonContainer;
            Intrinsics.checkExpressionValueIsNotNull(leftButtonContainer, "leftButtonContainer");
            // The left container is shown only for own posts. A row recycled from an own post
            // hides its edit button again in the else branch.
            leftButtonContainer.setVisibility(View.VISIBLE);
            ImageView rightButton = this.rightButton;
            Intrinsics.checkExpressionValueIsNotNull(rightButton, "rightBtn");
            // The right button becomes delete here, and the shared call after the branch turns the
            // left button into edit.
            setupButton(rightButton, R.drawable.ic_delete, R.drawable.shape_delete, () -> {
                View itemView = FeedPostHolder.this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                View rootView = itemView.getRootView();
                Intrinsics.checkExpressionValueIsNotNull(rootView, "itemView.rootView");
                Context context = rootView.getContext();
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_FEED_DELETE");
                // The model travels in the intent under the FEED_KEY name, so the post type must
                // be storable as an intent extra.
                intent.putExtra(ArgumentKey.FEED_KEY.name(), model);
                context.sendBroadcast(intent);
                return Unit.INSTANCE;
            });
            button = this.leftButton;
            Intrinsics.checkExpressionValueIsNotNull(button, "leftBtn");
            iconRes = R.drawable.ic_edit;
            backgroundRes = R.drawable.shape_edit;
            action = () -> {
                View itemView = FeedPostHolder.this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                View rootView = itemView.getRootView();
                Intrinsics.checkExpressionValueIsNotNull(rootView, "itemView.rootView");
                Context context = rootView.getContext();
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_FEED_EDIT");
                intent.putExtra(ArgumentKey.FEED_KEY.name(), model);
                context.sendBroadcast(intent);
                return Unit.INSTANCE;
            };
        } else {
            FrameLayout leftButtonContainer = this.leftButtonContainer;
            Intrinsics.checkExpressionValueIsNotNull(leftButtonContainer, "leftButtonContainer");
            leftButtonContainer.setVisibility(View.GONE);
            // For others' posts only the right button is used, and it holds the report action.
            button = this.rightButton;
            Intrinsics.checkExpressionValueIsNotNull(button, "rightBtn");
            iconRes = R.drawable.ic_blueberry_report;
            backgroundRes = R.drawable.shape_report_right;
            action = () -> {
                View itemView = FeedPostHolder.this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                View rootView = itemView.getRootView();
                Intrinsics.checkExpressionValueIsNotNull(rootView, "itemView.rootView");
                Context context = rootView.getContext();
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_FEED_REPORT");
                intent.putExtra(ArgumentKey.FEED_KEY.name(), model);
                context.sendBroadcast(intent);
                return Unit.INSTANCE;
            };
        }
        // Applies whichever button, icons and action the branch chose. The returned swipe layout
        // is the same field the caller already holds.
        setupButton(button, iconRes, backgroundRes, action);
        return swipeLayout;
    }

    /**
     * Subclasses must call through, since this is where the feed view is bound and the swipe
     * buttons are configured.
     */
    @CallSuper
    public void bind(@NotNull FeedModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        this.feedView.bind(model);
        SwipeLayout swipeLayout = this.swipeLayout;
        if (swipeLayout != null) {
            // Resetting before reconfiguring keeps a row recycled mid-swipe from coming back open
            // with the new item's buttons.
            swipeLayout.reset();
            configureButtons(model);
        }
    }

    @NotNull
    protected final BaseFeedView getFeedView() {
        return this.feedView;
    }

    public FeedPostHolder(@NotNull View root, @NotNull MenuController menuController, boolean canSocialLike) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
        View view = root.findViewById(R.id.feed_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "root.findViewById(R.id.feed_view)");
        this.feedView = (BaseFeedView) view;
        this.swipeLayout = (SwipeLayout) root.findViewById(R.id.swipeLayout);
        this.leftButton = (ImageView) root.findViewById(R.id.leftButton);
        this.rightButton = (ImageView) root.findViewById(R.id.rightButton);
        this.leftButtonContainer = (FrameLayout) root.findViewById(R.id.leftButtonContainer);
        // The feed view gets the menu controller here, before any bind can reach it.
        this.feedView.setMenuController(this.menuController);
        // With social actions enabled, a new actions view from the factory is added into the feed
        // view and registered as its social options view. This happens once per holder.
        if (canSocialLike) {
            FeedScreenFactory feedScreenFactory = this.menuController.getFeedScreenFactory();
            Context context = this.feedView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "feedView.context");
            FeedActionsView socialOptions = feedScreenFactory.createFeedItemView(context);
            this.feedView.addView(socialOptions);
            this.feedView.setSocialOptionsView(socialOptions);
        }
    }

    /**
     * Bit 4 of mask forces canSocialLike to true whatever value is passed. For example, mask 4
     * with false, as LikeableFeedPostHolder passes, still enables social actions.
     */
    public FeedPostHolder(View view, MenuController menuController, boolean canSocialLike, int mask, DefaultConstructorMarker marker) {
        this(view, menuController, (mask & 4) != 0 ? true : canSocialLike);
    }
}

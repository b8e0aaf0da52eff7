/*
 * Turns in-app feed broadcasts into actions on the owning MyFeedListFragment. The fragment
 * registers one instance for five actions in onViewCreated and unregisters it in onDestroyView.
 * onReceive switches on the intent action and reads a FeedModel or UserProfile extra keyed by the
 * matching ArgumentKey name, skipping the event when that extra is absent. Share and like go to
 * the fragment's presenter, and edit and user messages go to the host's MenuView. Delete first
 * opens a confirmation dialog, whose FeedDeleteAction later calls the presenter.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.user.UserExtensionsKt;
import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.util.dialogs.DeleteDialogHelper;
import timber.log.Timber;

public final class FeedActionReceiver extends BroadcastReceiver {
    /**
     * FeedDeleteAction reads this to reach the presenter after the dialog confirms. Presenter,
     * adapter and menu controller are fetched through the fragment's static accessors, so each
     * event sees the fragment's values at that moment.
     */
    final MyFeedListFragment fragment;

    FeedActionReceiver(MyFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action falls through with no effect, and an action outside the
        // five cases reaches the default branch and is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.ralvevex.app14412.EVENT_FEED_SHARE": {
                        // Extras are looked up by the enum constant's name, so a sender must use
                        // ArgumentKey.FEED_KEY.name() as the key or the event is dropped.
                        FeedModel feed = (FeedModel) intent.getParcelableExtra(ArgumentKey.FEED_KEY.name());
                        if (feed != null) {
                            Timber.d("onFeedShareReceived", new Object[0]);
                            MyFeedListFragment.presenterOf(fragment).shareFeed(feed);
                        }
                        break;
                    }
                    case "com.ralvevex.app14412.EVENT_SEND_USER_MESSAGE": {
                        UserProfile profile = (UserProfile) intent.getParcelableExtra(ArgumentKey.USER_PROFILE_KEY.name());
                        if (profile != null) {
                            Timber.d("onSendUserMessageReceived", new Object[0]);
                            // The menu controller is the hosting activity, cast in the fragment's
                            // onAttach.
                            MenuView menuView = MyFeedListFragment.menuControllerOf(fragment).getMenuView();
                            ChatConversationModel conversation = profile.getConversation();
                            // A profile that already has a conversation goes to showConversation
                            // and breaks out of the switch. Otherwise a chat contact is built from
                            // the profile.
                            if (conversation != null) {
                                menuView.showConversation(conversation);
                                break;
                            }
                            menuView.openChat(UserExtensionsKt.toUser(profile));
                        }
                        break;
                    }
                    case "com.ralvevex.app14412.EVENT_FEED_EDIT": {
                        FeedModel feed = (FeedModel) intent.getParcelableExtra(ArgumentKey.FEED_KEY.name());
                        if (feed != null) {
                            Timber.d("onFeedEditReceived", new Object[0]);
                            MyFeedListFragment.menuControllerOf(fragment).getMenuView().showPaymentOptions(feed);
                        }
                        break;
                    }
                    case "com.ralvevex.app14412.EVENT_FEED_LIKE": {
                        FeedModel feed = (FeedModel) intent.getParcelableExtra(ArgumentKey.FEED_KEY.name());
                        if (feed != null) {
                            Timber.d("onFeedLikeReceived", new Object[0]);
                            // The fragment's adapter is handed to the presenter, which passes it
                            // on with the feed to ToggleLikeSubscriber.
                            MyFeedListFragment.presenterOf(fragment).toggleLike(feed, MyFeedListFragment.feedAdapterOf(fragment));
                        }
                        break;
                    }
                    case "com.ralvevex.app14412.EVENT_FEED_DELETE": {
                        FeedModel feed = (FeedModel) intent.getParcelableExtra(ArgumentKey.FEED_KEY.name());
                        if (feed != null) {
                            Timber.d("onFeedDeleteReceived", new Object[0]);
                            // Deletion waits for the dialog. FeedDeleteAction runs the presenter's
                            // delete only when the dialog invokes it. The dialog is built on the
                            // fragment's themed context, as the wish list's receiver does.
                            DeleteDialogHelper.show(fragment.requireContext(), MyFeedListFragment.menuControllerOf(fragment),
                                    new FeedDeleteAction(feed, this));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}

/*
 * Turns each navigation request of the menu screen into a fragment transaction or an activity
 * start. A section goes through screenFor and then show, which empties the back stack before
 * replacing the container, while a detail screen is shown with the back stack kept, so Back
 * returns to the screen beneath it. Every screen comes from a factory the MenuController host
 * supplies, so the theme in use decides the concrete fragment. Notification intents enter through
 * handleIntent and reuse the same section path, and the toolbar menu built in setToolbar is kept
 * so later calls can switch on its back arrow.
 */
package com.ralvevex.barbershop.activity.menu.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.FullscreenExoVideoPlayerActivity;
import com.ralvevex.barbershop.activity.FullscreenImageActivity;
import com.ralvevex.barbershop.activity.fullscreenimagegallery.BaseFullscreenImageGalleryActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.activity.menu.navigation2.NavigationMenu;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.chat.conversation.ConversationDataKt;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.ChatInitialMessage;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.fragment.account.MyAccountFragment;
import com.ralvevex.barbershop.fragment.shop.WebPaymentApprovedFragment;
import com.ralvevex.barbershop.fragment.shop.WebPaymentFragment;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.user.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The menu's navigator: opens each section and screen through the theme factories of the host
 * (MenuController) in the fragment container, drives the side menu and the toolbar's menu.
 */
public final class MenuNavigator implements MenuView {

    /**
     * A single instance standing in for a Kotlin companion object, so callers write
     * MenuNavigator.Companion.createArguments(...).
     */
    public static final Companion Companion = new Companion();
    /**
     * The three navigation_* keys are written by createArguments and read back by handleIntent;
     * the notification keys are public so that code outside this class can put them on an intent.
     */
    private static final String KEY_TYPE = "navigation_type";
    private static final String KEY_ITEM_ID = "navigation_item_id";
    private static final String KEY_ITEM_NAME = "navigation_item_name";
    public static final String KEY_NOTIFICATION_ID = "notification_id";
    public static final String KEY_NOTIFICATION_DATA = "notification_data";
    public static final String KEY_NOTIFICATION_ITEM = "notification_item";

    /**
     * Supplies the activity, the screen factories and the storages; every method here reaches the
     * rest of the app through it.
     */
    private final MenuController host;
    private final NavigationController drawer;
    /**
     * Called by setToolbar with the toolbar and a closed listener to build the toolbar's menu; a
     * new menu is built on each call.
     */
    private final Function2<Toolbar, NavigationMenu.MenuClosedListener, ? extends NavigationMenu> menuFactory;
    /**
     * Null until setToolbar has run, which is why showBackButton checks it.
     */
    private NavigationMenu navigationMenu;

    public MenuNavigator(MenuController host, NavigationController drawer,
                         Function2<Toolbar, NavigationMenu.MenuClosedListener, ? extends NavigationMenu> menuFactory) {
        this.host = host;
        this.drawer = drawer;
        this.menuFactory = menuFactory;
    }

    /**
     * Asked of the host's activity on every call rather than stored in a field.
     */
    private FragmentManager fragments() {
        return host.getActivity().getSupportFragmentManager();
    }

    /**
     * Replaces the container's screen; a section change clears the back stack first. Each screen
     * goes under the one tag LoginPopupScheduler looks the shown screen up by.
     */
    private void show(Fragment fragment, boolean addToBackStack) {
        // A null screen, which screenFor returns for a type without one such as TOURS, leaves the
        // current screen in place.
        if (fragment == null) return;
        FragmentManager manager = fragments();
        // Popping with a null name and the inclusive flag removes every back stack entry. Doing it
        // immediately makes the replace below land on the bottom screen, so after a section change
        // Back leaves the section instead of returning to an older detail screen.
        if (!addToBackStack && manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(ViewIds.fragmentContainer, fragment, MyAccountFragment.factory.getTag());
        // A detail screen is entered in the back stack under its class's simple name; a section
        // screen is never added, so it stays at the bottom.
        if (addToBackStack) transaction.addToBackStack(fragment.getClass().getSimpleName());
        // Allowing state loss lets a navigation that arrives after the activity saved its state go
        // through instead of throwing; that change may then be missing once the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps a menu section to its first screen; itemId reaches only the About and Add-ons screens.
     * For MY_ACCOUNT a signed-in user gets the profile and a guest gets the login form. For
     * GALLERY the stored selection decides between the album pager and the file list with no
     * album.
     */
    private Fragment screenFor(NavigationItem.NavigationType type, int itemId) {
        switch (type) {
            case FEED: return host.getFeedScreenFactory().createNewsFeedFragment();
            case SHOP: return host.getShopScreenFactory().createShopCategoriesFragmentDefault();
            case MY_ACCOUNT: return host.getAccountStorage().isLoggedIn() ? host.getMainScreenFactory().createMyProfileFragment(0) : MyAccountFragment.factory.newDefaultInstance();
            case MY_SETTINGS: return com.ralvevex.barbershop.fragment.account.mysettings.MySettingsFragment.newInstance();
            case ABOUT: return host.getMainScreenFactory().createAboutUsFragment(itemId);
            case GALLERY: return host.getAppConfigStorage().getSelection().isAlbumsOnlyShown() ? host.getGalleryScreenFactory().createPagerFragment() : host.getGalleryScreenFactory().createFilesFragment(null);
            case CHAT: return host.getMainScreenFactory().createChatHistoryFragment();
            case BOOKING: return host.getBookingScreenFactory().createCategoryFragment();
            case EVENTS: return host.getMainScreenFactory().createEventsFragment();
            case ADDONS: return host.getMainScreenFactory().createAddonFragment(itemId);
            default: return null; // TOURS has no screen
        }
    }

    @Override
    public Runnable createScrollRunnable(final NavigationItem.NavigationType type, final int itemId, final boolean fromDrawer) {
        // The work is wrapped so that a caller can run it later; every caller in this class runs
        // it at once.
        return () -> {
            // The drawer closes before the screen changes, and the section's menu popups are shown
            // only after the new screen is in place.
            drawer.setOpen(false);
            Fragment screen = screenFor(type, itemId);
            // a guest's My account pops itself off the back stack once logged in (MyAccountFragment)
            show(screen, screen instanceof MyAccountFragment);
            host.getNotifier().showMenuPopups(type);
        };
    }

    /** A notification's intent carries the extras of Companion.createArguments, or a chat message. */
    @Override
    public void handleIntent(Intent intent) {
        // Three kinds of intent are tried in order and the first match wins: a chat notification
        // opens its conversation, a notification id opens a section, and a navigation type opens a
        // section or item.
        if (intent != null && "ACTION_CHAT_NOTIFICATION_OPENED".equals(intent.getAction())) {
            ChatMessage message = intent.getParcelableExtra("CHAT_MESSAGE_EXTRA");
            // A chat notification without a message in its extras opens nothing.
            if (message != null) showConversation(new ChatConversationModel(message.getConversationId(), 0, null, message, java.util.Collections.singletonList(message.getOwner())));
            return;
        }
        if (intent != null && intent.hasExtra(KEY_NOTIFICATION_ID)) {
            // The default of -1, used when the id extra cannot be read as an int, maps to null
            // below, so nothing opens.
            NavigationItem.NavigationType section = sectionOfNotification(intent.getIntExtra(KEY_NOTIFICATION_ID, -1));
            if (section != null) createScrollRunnable(section, 0, false).run();
            return;
        }
        if (intent == null || intent.getExtras() == null || !intent.hasExtra(KEY_TYPE)) return;
        // The type extra is used as an ordinal index into NavigationType.values(). The item id
        // arrives as a string and stays 0 when it is missing or not a number: "12" gives 12 and
        // "abc" gives 0.
        int type = intent.getIntExtra(KEY_TYPE, 0);
        String itemId = intent.getStringExtra(KEY_ITEM_ID);
        int id = 0;
        try { if (itemId != null) id = Integer.parseInt(itemId); } catch (NumberFormatException ignored) { }
        createScrollRunnable(NavigationItem.NavigationType.values()[type], id, true).run();
    }

    /**
     * Listed notification ids map to their section, -1 maps to nothing, and any other id maps to
     * CHAT. For example, 12 opens the shop and 99 opens the chat history.
     */
    private static NavigationItem.NavigationType sectionOfNotification(int notificationId) {
        switch (notificationId) {
            case -1: return null;
            case 7: return NavigationItem.NavigationType.FEED;
            case 12: return NavigationItem.NavigationType.SHOP;
            case 4: return NavigationItem.NavigationType.BOOKING;
            case 13: return NavigationItem.NavigationType.EVENTS;
            case 14: return NavigationItem.NavigationType.ABOUT;
            default: return NavigationItem.NavigationType.CHAT;
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        // Each call installs the given toolbar and builds a new menu for it, replacing the
        // previous one; the menu's closed listener does nothing.
        host.getActivity().setSupportActionBar(toolbar);
        navigationMenu = menuFactory.invoke(toolbar, () -> { });
        // The back arrow shows whenever a detail screen is on the back stack, that is, whenever
        // Back would pop a screen rather than leave.
        if (fragments().getBackStackEntryCount() > 0) navigationMenu.enableBackNavigation();
        else navigationMenu.disableBackNavigation();
    }

    @Override
    public boolean handleBackPressed() {
        // Returns true when the press was consumed: an open drawer closes first, otherwise the top
        // back stack entry is popped. False leaves the press to the caller. popBackStack only
        // queues the pop, so the previous screen appears after the current call returns.
        if (drawer.isOpen()) {
            drawer.setOpen(false);
            return true;
        }
        if (fragments().getBackStackEntryCount() > 0) {
            fragments().popBackStack();
            return true;
        }
        return false;
    }

    @Override public void onActivityResumed() { drawer.setOpen(false); }
    @Override public void onUnauthorized() { showLogin(); }
    /**
     * setPackage restricts the broadcast to receivers in this app's own package.
     */
    @Override public void onChatMessageReceived() { host.getActivity().sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_UPDATE_MENU_ADAPTER").setPackage(host.getActivity().getPackageName())); }
    @Override public void onChatOpened(String conversationId) { onChatMessageReceived(); }
    @Override public void navigateBack() { handleBackPressed(); }
    @Override public void close() { show(host.getShopScreenFactory().createCartFragment(), true); }
    @Override public void closeScreen() { navigateBack(); }
    @Override public void showMenu() { drawer.setOpen(true); }
    @Override public void hideNavigation() { drawer.setOpen(false); }
    /**
     * Opens the section of the first configured navigation item with item id 0 and clears the back
     * stack; the stored list must hold at least one item, or get(0) throws.
     */
    @Override public void showHome() { show(screenFor(host.getMenuConfigStorage().getNavigationItems().get(0).getTypeValue(), 0), false); }
    /**
     * The login dialog is added on top of the current screen rather than replacing the container,
     * and it is not put on the back stack.
     */
    @Override public void showLogin() { fragments().beginTransaction().add(host.getMainScreenFactory().createLoginDialogFragment(), com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment.TAG).commitAllowingStateLoss(); }
    @Override public void showEmptyState() { showLogin(); }
    @Override public void onLoginRegisterNavigationSelected() { showLogin(); }
    @Override public void showLogout() { host.closeDrawer(); }
    @Override public void showSettings() { showSection(NavigationItem.NavigationType.MY_SETTINGS); }
    @Override public void reloadData() { showSection(NavigationItem.NavigationType.MY_SETTINGS); }
    @Override public void showNotifications() { showSection(NavigationItem.NavigationType.CHAT); }

    /**
     * Runs the section change at once, on the calling thread.
     */
    private void showSection(NavigationItem.NavigationType type) { createScrollRunnable(type, 0, false).run(); }

    // Feed
    @Override public void showCreatePost() { show(host.getFeedScreenFactory().createNewPostFragment(), true); }
    @Override public void openFeedEditor(FeedModel feedModel) { show(host.getFeedScreenFactory().createNewPostFragmentFor(feedModel), true); }
    @Override public void onFeedEdited(FeedModel feedModel) { openFeedEditor(feedModel); }
    @Override public void showPaymentOptions(FeedModel feedModel) { openFeedEditor(feedModel); }
    @Override public void showPaymentMethod(FeedModel feedModel) { show(host.getFeedScreenFactory().createCommentsFragment(feedModel), true); }
    @Override public void reportFeed(FeedModel feedModel) { openFeedReport(feedModel.getId()); }
    @Override public void openFeedReport(int feedId) { show(com.ralvevex.barbershop.fragment.feed.report.ReportFeedFragment.Companion.newInstance(feedId), true); }
    @Override public void showProfile(int userId) { show(host.getMainScreenFactory().createUserProfileFragment(userId), true); }
    @Override public void showUser(User user) { showConversationWith(user); }
    @Override public void goToChangePassword() { show(com.ralvevex.barbershop.fragment.changepassword.SubstanceChangePasswordFragment.Companion.getNewInstance(), true); }
    @Override public void showEditProfile() { show(host.getMainScreenFactory().createEditProfileFragment(), true); }

    // Media
    @Override public void showPhoto(ImageView imageView, String imageName) { FullscreenImageActivity.Companion.start(host.getActivity(), imageView, imageName); }
    @Override public void showVideo(ImageView imageView, String thumbnailUrl, String videoUrl) { FullscreenExoVideoPlayerActivity.Companion.start(host.getActivity(), imageView, thumbnailUrl, videoUrl); }
    // the taps on a chat or gallery photo or video call these: they open it full screen
    @Override public void loadImage(ImageView imageView, String imageId) { showPhoto(imageView, imageId); }
    @Override public void loadImageWithPlaceholder(ImageView imageView, String placeholderId, String imageId) { showVideo(imageView, placeholderId, imageId); }
    @Override public void setImageResource(ImageView imageView, int imageId) { imageView.setImageResource(imageId); }
    @Override public void showImageGallery(ImageView imageView, List<AlbumFile> list, int position) { show(host.getGalleryScreenFactory().createGalleryPagerFragment(list, position), true); }
    @Override public void openMediaViewer(ImageView imageView, List<?> files, int position) { openGallery(imageView, files, position); }
    @Override public void openGallery(ImageView imageView, List<?> files, int position) {
        // The theme's full-screen gallery of all the files, opened at the tapped one.
        @SuppressWarnings("unchecked") Intent gallery = host.getShopScreenFactory().createCartIntent(host.getActivity(), (List<GeekFile>) files, position);
        // Without a tapped view there is no shared element transition, and the gallery starts with
        // no options.
        host.getActivity().startActivity(gallery, imageView == null ? null : BaseFullscreenImageGalleryActivity.companion.createTransitionOptions(imageView));
    }
    @Override public void showGallery(ImageView imageView, List<GeekFile> list, int position) { openGallery(imageView, list, position); }
    @Override public void showBrandGallery(ImageView imageView, List<GeekFile> list, int position) { openGallery(imageView, list, position); }
    @Override public void showAlbum(Album album) { show(host.getGalleryScreenFactory().createFilesFragment(album), true); }
    @Override public void showAlbumFile(AlbumFile albumFile) { show(host.getGalleryScreenFactory().createCommentsFragment(albumFile), true); }

    // Booking: the area mapped "open category", "add service" and "proceed to next" onto these
    @Override public void showTitledMessage(int staffId, String date) { show(host.getBookingScreenFactory().createServicesFragment(staffId, date), true); }
    @Override public void showMultiChoiceDialog(int staffId, String date, String firstSlot, List<Integer> items) { show(host.getBookingScreenFactory().createCalendarFragment(staffId, date, firstSlot, items), true); }
    @Override public void showItemAt(CalendarItem booking, int categoryId) { show(host.getBookingScreenFactory().createConfirmFragment(booking, categoryId), true); }
    @SuppressWarnings("unchecked")
    @Override public void openBooking(int itemId, String title, String description, List<?> options) { show(host.getBookingScreenFactory().createCalendarFragment(itemId, title, description, (List<Integer>) options), true); }
    @Override public void showAppointment(BookingService bookingService) { openAppointmentDetails(bookingService.getId()); }
    @Override public void openAppointmentDetails(int appointmentId) { show(host.getMainScreenFactory().createAppointmentInfoFragment(appointmentId), true); }
    @Override public void showPurchaseDetails(int purchaseId) { show(host.getMainScreenFactory().createPurchaseInfoFragment(purchaseId), true); }

    // Shop
    @Override public void openScreen(ShopCategoryModel category) { show(category.isAnySubCategory() ? host.getShopScreenFactory().createShopCategoriesFragment(category) : host.getShopScreenFactory().createProductListFragment(category), true); }
    @Override public void openProductDetails(int productId) { show(host.getShopScreenFactory().createProductDetailsFragment(productId), true); }
    @Override public void showProductDetails(int productId) { openProductDetails(productId); }
    @Override public void showProduct(Product product) { show(host.getShopScreenFactory().createIngredientsFragment(product), true); }
    @Override public void showCartItems(List<Description> list) { show(host.getShopScreenFactory().createAboutProductFragment(list), true); }
    /**
     * The checkout receives the cart's products as they are at the moment of the call.
     */
    @Override public void openCheckout() { show(host.getShopScreenFactory().createFinalizeFragment(host.getCartManager().getProducts()), true); }
    @Override public void continueShopping() { showSection(NavigationItem.NavigationType.SHOP); }

    // Events
    @Override public void openCalendarScreen() { show(host.getMainScreenFactory().createEventCalendarFragment(), true); }
    @Override public void selectSingleEvent(Long eventId) { openEventDetails(eventId); }
    @Override public void openEventInfoFragment(Long eventId) { openEventDetails(eventId); }
    @Override public void openEventDetails(Long eventId) { show(host.getMainScreenFactory().createEventDetailsFragment(eventId), true); }

    // Chat
    @Override public void showConversation(ChatConversationModel model) { show(host.getMainScreenFactory().createChatRoomFragment(ConversationDataKt.fromConversation(model, host.getActivity().getString(R.string.app_name))), true); }
    @Override public void showNewUserConversation(NewUserConversationModel model) { show(host.getMainScreenFactory().createChatRoomFragment(ConversationDataKt.fromChatUser(model)), true); }
    @Override public void showInitialMessage(ChatInitialMessage message) { show(host.getMainScreenFactory().createChatRoomFragment(ConversationDataKt.fromTitle(host.getActivity().getString(R.string.app_name), message)), true); }
    @Override public void openChat(User user) { showConversationWith(user); }
    private void showConversationWith(User user) { show(host.getMainScreenFactory().createChatRoomFragment(ConversationDataKt.fromChatUser(user)), true); }
    /** Opens the chat search on the user's name, where a tap on them starts the conversation. */
    @Override public void startConversation(String userName) {
        // executePendingTransactions runs the queued replace now, so the search fragment is
        // already in the container and has its view before the text is set. Without it,
        // findFragmentById could still return the previous screen; requireView throws if the
        // fragment has no view.
        showSearch();
        fragments().executePendingTransactions();
        ((android.widget.EditText) fragments().findFragmentById(ViewIds.fragmentContainer).requireView().findViewById(R.id.search_edit_text)).setText(userName);
    }
    @Override public void showSearch() { show(host.getMainScreenFactory().createChatSearchFragment(), true); }

    @Override public void shareLink(String url, String text) {
        // The shared text is the given text, a line break, then the URL: text "Look" with URL u
        // becomes "Look" on the first line and u on the second. The chooser has no title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        host.getActivity().startActivity(Intent.createChooser(send, null));
    }

    // Toolbar and screen state
    @Override public void showBackButton() { if (navigationMenu != null) navigationMenu.enableBackNavigation(); }
    @Override public void clearContent() { showEditProfile(); }
    @Override public void showContent() { showHome(); }
    @Override public void showRefresh() { showInitialMessage(null); }
    @Override public void showFilter() { }
    @Override public void setLoading(boolean returningToShop) { show(WebPaymentApprovedFragment.Companion.newInstance(returningToShop), true); }
    @Override public void setPageIndex(int position) { }
    @Override public void setSelectedTab(int selectedTab) { show(com.ralvevex.barbershop.fragment.feed.likes.FeedLikesFragment.Companion.newInstance(selectedTab), true); }
    @Override public void setSwitchState(String url, boolean returningToShop) { show(WebPaymentFragment.Companion.newInstance(url, returningToShop), true); }
    @Override public void setTitle(int titleId) { host.getActivity().setTitle(titleId); }
    @Override public void setToolbarColor(int productId) { openProductDetails(productId); }
    @Override public void setVisibility(int visibility) { }
    /**
     * Shows the message as a short toast on the host activity.
     */
    @Override public void showMessageRes(int messageId) { android.widget.Toast.makeText(host.getActivity(), messageId, android.widget.Toast.LENGTH_SHORT).show(); }
    @Override public void showNamedValue(String value, String text) { }
    @Override public void showNotificationCount(Long value) { showProfile(value.intValue()); }

    public static final class Companion {
        private Companion() { }

        /** The extras a notification's intent carries to open a section (handleIntent reads them). */
        public Bundle createArguments(int navigationType, String itemId, String itemName) {
            Bundle bundle = new Bundle();
            // The type is stored as an int that handleIntent reads back as an ordinal of
            // NavigationType; the item id is stored as a string and is parsed there.
            bundle.putInt(KEY_TYPE, navigationType);
            bundle.putString(KEY_ITEM_ID, itemId);
            bundle.putString(KEY_ITEM_NAME, itemName);
            return bundle;
        }
    }
}

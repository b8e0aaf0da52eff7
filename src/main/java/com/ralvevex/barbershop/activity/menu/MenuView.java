/*
 * Declares the operations the menu activity's navigator offers: opening sections and screens,
 * dialogs, images and galleries, toolbar and loading state, and the lifecycle and intent hooks.
 * MenuMessages calls showBackButton and then showContent through MenuController.getMenuView before
 * each success toast. Several entry points overlap, differing only in the element type or id type
 * they take.
 */
package com.ralvevex.barbershop.activity.menu;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.user.User;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.chat.model.ChatInitialMessage;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

import java.util.List;

public interface MenuView {
    /**
     * Returns the opening of a section as a Runnable instead of running it, so the caller chooses
     * when to run it. The drawer's rows pass true; either way the section becomes the one root screen.
     */
    Runnable createScrollRunnable(NavigationItem.NavigationType type, int itemId, boolean fromDrawer);

    /**
     * MenuMessages calls this before every success toast, followed by showContent.
     */
    public void showBackButton();

    void clearContent();

    void closeScreen();

    void hideNavigation();

    void loadImage(ImageView imageView, String imageId);

    /**
     * Takes a placeholder id as well as the image id, unlike loadImage, which takes only the image
     * id.
     */
    void loadImageWithPlaceholder(ImageView imageView, String placeholderId, String imageId);

    void openScreen(ShopCategoryModel shopCategoryModel);

    void reloadData();

    void setImageResource(ImageView imageView, int imageId);

    void setLoading(boolean isLoading);

    void setPageIndex(int position);

    void setSelectedTab(int selectedTab);

    void setSwitchState(String state, boolean isChecked);

    void setTitle(int titleId);

    void setToolbarColor(int color);

    void setVisibility(int visibility);

    void showAlbum(Album album);

    void showAlbumFile(AlbumFile albumFile);

    void showAppointment(BookingService bookingService);

    /**
     * Takes GeekFile lists, as showGallery does; showImageGallery takes AlbumFile lists, and
     * openMediaViewer and openGallery accept a list of any type.
     */
    void showBrandGallery(ImageView imageView, List<GeekFile> list, int position);

    void showCartItems(List<Description> list);

    void showConversation(ChatConversationModel chatConversationModel);

    /**
     * MenuMessages calls this right after showBackButton, before showing a toast.
     */
    void showContent();

    void showEmptyState();

    void showFilter();

    void showHome();

    void showImageGallery(ImageView imageView, List<AlbumFile> list, int position);

    void showInitialMessage(ChatInitialMessage chatInitialMessage);

    void showItemAt(CalendarItem booking, int year);

    void showLogin();

    void showLogout();

    void showMenu();

    void showMessageRes(int messageId);

    /**
     * The options are passed as a list of integers, alongside a title resource id and strings for
     * the message and the first option.
     */
    void showMultiChoiceDialog(int titleId, String message, String option1, List<Integer> options);

    void showNamedValue(String value, String text);

    void showNewUserConversation(NewUserConversationModel newUserConversationModel);

    void showNotificationCount(Long value);

    void showNotifications();

    void showTitledMessage(int min, String time);

    void showPaymentOptions(FeedModel feedModel);

    void showPaymentMethod(FeedModel feedModel);

    void showProduct(Product product);

    void showRefresh();

    void showSearch();

    void showSettings();

    void showUser(User user);

    // The navigator's part: what the screens and MenuActivity call beyond the view operations.
    void handleIntent(Intent intent);

    void setToolbar(Toolbar toolbar);

    boolean handleBackPressed();

    void onActivityResumed();

    void onUnauthorized();

    void onChatMessageReceived();

    void onChatOpened(String conversationId);

    void navigateBack();

    void close();

    void showCreatePost();

    void openFeedEditor(FeedModel feedModel);

    void openFeedReport(int feedId);

    void reportFeed(FeedModel feedModel);

    void onFeedEdited(FeedModel feedModel);

    void showProfile(int userId);

    void showEditProfile();

    void goToChangePassword();

    void showPhoto(ImageView imageView, String imageName);

    void showVideo(ImageView imageView, String thumbnailUrl, String videoUrl);

    void openMediaViewer(ImageView imageView, List<?> files, int position);

    void openGallery(ImageView imageView, List<?> files, int position);

    void showGallery(ImageView imageView, List<GeekFile> list, int position);

    /**
     * The options list is untyped, as in openMediaViewer and openGallery.
     */
    void openBooking(int itemId, String title, String description, List<?> options);

    /**
     * This and the three methods below each take a single int id.
     */
    void openAppointmentDetails(int appointmentId);

    void showPurchaseDetails(int purchaseId);

    void openProductDetails(int productId);

    void showProductDetails(int productId);

    void openCheckout();

    void continueShopping();

    void openCalendarScreen();

    /**
     * This and the two methods below each take a boxed Long event id.
     */
    void selectSingleEvent(Long eventId);

    void openEventInfoFragment(Long eventId);

    void openEventDetails(Long eventId);

    void openChat(User user);

    void startConversation(String userName);

    void shareLink(String url, String text);

    void onLoginRegisterNavigationSelected();
}

/*
 * Drives the main screens of the two themes against a backend that is started fresh for each test.
 * start(theme) writes the theme code into config.style and menu.menuType before AppStart.start, so
 * the app loads that theme. showing polls until the main container holds a fragment of the
 * expected base type that shows the wanted texts. It then requires the fragment's class name to
 * carry the theme's prefix. click, open and tap move between screens, each followed by idling.
 * Loops over both themes start a new activity on the same backend, so a test that creates bookings
 * or purchases removes them before the next pass.
 */
package com.ralvevex.barbershop.activity;

import static com.ralvevex.barbershop.AppStart.find;
import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralvevex.barbershop.fragment.booking.confirm.BaseBookingConfirmFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment;
import com.ralvevex.barbershop.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;


import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;
import android.widget.TextView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.barbershop.fragment.account.editprofile.SubstanceEditProfileFragment;
import com.ralvevex.barbershop.fragment.account.editprofile.SubstanceProfileEditBirthPanel;
import com.ralvevex.barbershop.fragment.account.forgotpassword.SubstanceForgotPasswordFragment;
import com.ralvevex.barbershop.fragment.account.login.SubstanceSignInFragment;
import com.ralvevex.barbershop.fragment.account.signup.SubstanceSignUpFragment;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.BaseUserDataInputDialog;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.SubstanceUserDataInputDialog;
import com.ralvevex.barbershop.fragment.addon.BaseAddonFragment;
import com.ralvevex.barbershop.fragment.changepassword.SubstanceChangePasswordFragment;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.BaseBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.category.BaseBookingCategoryFragment;
import com.ralvevex.barbershop.fragment.booking.services.BaseBookingServicesFragment;
import com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.fragment.comments.BaseCommentsFragment;
import com.ralvevex.barbershop.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.BaseEventsFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.fragment.gallery.albums.BaseGalleryAlbumsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.BaseGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.BaseGalleryPagerFragment;
import com.ralvevex.barbershop.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The main screens in the Substance (1) and Violet Dreams (2) themes: the seed's style codes and
 * menu type are set to the theme before the start, then each screen is opened as the app opens it
 * and shows the stand-in's data. Violet has no main factory (account, chat, events, about).
 */
@RunWith(AppTestRunner.class)
public class ThemesTest {

    /**
     * Theme codes written into the config and menu; showing maps SUBSTANCE to the "Substance"
     * class prefix and any other code to "Violet".
     */
    private static final String SUBSTANCE = "1";
    private static final String VIOLET = "2";

    /**
     * Started before each test and stopped after it, so every edit that start() and the tests make
     * to its state is gone by the next test, though both theme passes within one test share it.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /** Starts the app with the theme's code in each area of config.style and as the menu type. */
    private MenuActivity start(String theme) {
        // Writes through the object backend.object returns, so the new styles are what the app
        // loads at the AppStart.start call at the end. These writes must come before that call.
        JsonObject style = backend.object("config").getAsJsonObject("style");
        for (String area : new String[] {"feed", "shop", "gallery", "booking"}) {
            style.addProperty(area, theme);
        }
        // For Violet the main style keeps its seed value.
        if (!theme.equals(VIOLET)) {
            style.addProperty("main", theme);
        }
        // The drawer type follows the same code as the screen styles.
        backend.object("menu").addProperty("menuType", theme);
        if (theme.equals(SUBSTANCE)) {
            // Substance's drawer has no icon for Tours.
            backend.object("menu").getAsJsonArray("navigationMenuItems").asList()
                    .removeIf(item -> item.getAsJsonObject().get("type").getAsString().equals("9"));
        }
        return AppStart.start();
    }

    /**
     * The fragment in the activity's main container, or null while none has been placed there.
     */
    private static Fragment current(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Depth-first walk collecting each visible TextView's text. A view that is INVISIBLE or GONE
     * ends the walk for its whole subtree, so text in hidden rows never matches. EditText and
     * Button extend TextView, so their text is collected too.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts the current screen shows. */
    private static List<String> shown(MenuActivity menu) {
        List<String> out = new ArrayList<>();
        Fragment f = current(menu);
        // An empty list while no fragment or view exists yet, which the text check in showing
        // treats as no match.
        if (f == null || f.getView() == null) {
            return out;
        }
        View root = f.getView();
        texts(root, out);
        return out;
    }

    /** Waits until the screen of the type, in the theme's own class, shows each text. */
    private static <T extends Fragment> T showing(MenuActivity menu, Class<T> type, String theme, String... texts) {
        // A one-slot array lets the lambda, which may only capture effectively final variables,
        // record the last screen seen for the failure message.
        String[] last = new String[1];
        try {
            AppStart.idleUntil(() -> {
                Fragment f = current(menu);
                // Wrong type or no view yet means keep polling. String.valueOf records "null" when
                // the container is empty.
                if (!type.isInstance(f) || f.getView() == null) {
                    last[0] = String.valueOf(f);
                    return false;
                }
                List<String> shown = shown(menu);
                last[0] = f.getClass().getSimpleName() + " " + shown;
                // Every wanted text must be a substring of at least one shown text, so "Beard"
                // matches a row reading "Beard care". With no texts given, allMatch is true and
                // only the type is checked.
                return Arrays.stream(texts).allMatch(t -> shown.stream().anyMatch(s -> s.contains(t)));
            });
        } catch (AssertionError e) {
            throw new AssertionError(type.getSimpleName() + " " + List.of(texts) + " not shown; screen: " + last[0], e);
        }
        Fragment f = current(menu);
        // The screen must be the theme's own subclass: its simple name contains "Substance" for
        // code 1 and "Violet" for any other code.
        assertTrue(f.getClass().getSimpleName(),
                f.getClass().getSimpleName().contains(theme.equals(SUBSTANCE) ? "Substance" : "Violet"));
        return type.cast(f);
    }

    /** Clicks the row showing the text (the nearest clickable view up from it). */
    private static void click(MenuActivity menu, String text) {
        // Climbs from the view showing the text to its first clickable ancestor, stopping when the
        // parent is no longer a View, which happens at the hierarchy's root.
        View v = find(current(menu).getView(), text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // tap's boolean result is asserted, with the text as the message, so a click that returns
        // false fails here.
        assertTrue(text, tap(v));
        AppStart.idle();
    }

    private static void open(MenuActivity menu, NavigationType type, int itemId) {
        // Runs the drawer's navigation at once with the item's type and id, then idles so the new
        // screen is attached. loginContainer passes true as the third argument where this passes
        // false.
        menu.getMenuView().createScrollRunnable(type, itemId, false).run();
        AppStart.idle();
    }

    @Test
    public void feedAndItsComments() {
        // Each theme starts a new activity on the same backend, whose config start() rewrites for
        // that theme.
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            BaseNewsFeedFragment feed = showing(menu, BaseNewsFeedFragment.class, theme, "On everything in the shop.");
            // a row built in code spans the list
            View coupon = find(feed.getRecycler(), "On everything in the shop.");
            // Climbs to the recycler's direct child, which is the whole row, so the row's width
            // and not the text's is compared with the list.
            while (coupon.getParent() != feed.getRecycler()) {
                coupon = (View) coupon.getParent();
            }
            assertEquals(theme, feed.getRecycler().getWidth(), coupon.getWidth());
            // The row is checked to be non-null before the climb, with the theme as the message.
            View post = AppStart.scrolledTo(feed.getRecycler(), "Fresh fade from Friday");
            assertTrue(theme, post != null);
            while (post.getParent() != feed.getRecycler()) {
                post = (View) post.getParent();
            }
            // The button is looked up inside this post's row, so the tap opens this post's
            // comments.
            View comments = post.findViewById(R.id.comments_button);
            tap(comments);
            AppStart.idle();
            showing(menu, BaseCommentsFragment.class, theme, "Looks sharp!");
        }
    }

    /** Own post deleted from its comments' menu: one confirmation, as the feed under the comments has no view to act for. */
    @Test
    public void substanceOwnPostDeletedFromItsCommentsAsksOnce() {
        MenuActivity menu = start(SUBSTANCE);
        BaseNewsFeedFragment feed = showing(menu, BaseNewsFeedFragment.class, SUBSTANCE, "On everything in the shop.");
        // Signs in after the feed is up, so the refresh below reloads it with the signed-in user's
        // own post.
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        feed.onRefresh();
        AppStart.idle();
        View post = AppStart.scrolledTo(feed.getRecycler(), "My first visit");
        while (post.getParent() != feed.getRecycler()) {
            post = (View) post.getParent();
        }
        tap(post.findViewById(R.id.comments_button));
        AppStart.idle();
        View comments = showing(menu, BaseCommentsFragment.class, SUBSTANCE, "Thanks for coming in!").getView();
        // The menu button of the post card at the top of the comments screen, not one from a
        // comment row.
        tap(comments.findViewById(R.id.main_card_container).findViewById(R.id.menu_button));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the delete item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_item_delete));
        AppStart.idle();
        // Counts the dialogs still showing that hold a confirm button; a count of two would mean
        // the deletion asked twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.confirm_button) != null).count());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // The confirmed deletion has to remove post 5 from the backend's feeds.
        AppStart.idleUntil(() -> backend.find("feeds", 5) == null);
    }

    @Test
    public void shopCategoriesProductsDetailsAndCart() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            open(menu, NavigationType.SHOP, 3);
            showing(menu, BaseShopCategoriesFragment.class, theme, "Hair care", "Beard care");
            click(menu, "Beard care");
            showing(menu, BaseProductListFragment.class, theme, "Beard oil kit");
            click(menu, "Beard oil kit");
            BaseProductDetailsFragment details = showing(menu, BaseProductDetailsFragment.class, theme, "Beard oil kit");
            View add = details.getView().findViewById(R.id.add_to_car_button);
            // Adding this product opens its ingredient list first; that list's own add button is
            // what adds it to the cart.
            tap(add);
            AppStart.idle();
            BaseIngredientsListFragment ingredients = showing(menu, BaseIngredientsListFragment.class, theme, "Cedar scent");
            View addIngredients = ingredients.getView().findViewById(R.id.add_to_cart_btn);
            tap(addIngredients);
            // The shopping dialog is found by its tag in the activity's manager. The wait needs
            // both the fragment and its view before the button inside can be looked up.
            String tag = BaseShoppingDialogFragment.Companion.getTag();
            AppStart.idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && menu.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
            View goToCart = menu.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.go_to_cart_btn);
            tap(goToCart);
            AppStart.idle();
            showing(menu, BaseCartFragment.class, theme, "Beard oil kit");
        }
    }

    /** Substance: a product with ten photos shows a dot for each under its photo strip. */
    @Test
    public void substanceProductPhotosShowADotEach() {
        // Pads product 1's photos to ten by copying its first entry; deepCopy makes each added
        // element a separate object. A product that already has ten or more is left as it is.
        JsonArray files = backend.find("products", 1).getAsJsonArray("files");
        while (files.size() < 10) {
            files.add(files.get(0).deepCopy());
        }
        // The seed is edited before the start, so the details screen loads the padded list.
        MenuActivity menu = start(SUBSTANCE);
        menu.getMenuView().openProductDetails(1);
        BaseProductDetailsFragment details = showing(menu, BaseProductDetailsFragment.class, SUBSTANCE, "Tea tree shampoo");
        View dots = details.getView().findViewById(R.id.pager_indicator);
        AppStart.idle();
        // a dot is as wide as the row of dots is high
        assertTrue(dots.getWidth() + " for " + dots.getHeight(), dots.getHeight() > 0 && dots.getWidth() >= 10 * dots.getHeight());
    }

    @Test
    public void bookingCategoriesServicesAndCalendar() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
            open(menu, NavigationType.BOOKING, 2);
            showing(menu, BaseBookingCategoryFragment.class, theme, "Haircuts", "Beard");
            click(menu, "Haircuts");
            showing(menu, BaseBookingServicesFragment.class, theme, "Classic cut", "Skin fade");
            click(menu, "Skin fade");
            showing(menu, BaseBookingCalendarFragment.class, theme, "Clipper fade blended to the skin.");
        }
    }

    @Test
    public void galleryAlbumsAnAlbumAndTheViewer() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            open(menu, NavigationType.GALLERY, 4);
            showing(menu, BaseGalleryAlbumsFragment.class, theme, "Fades", "Beards");
            click(menu, "Fades");
            // No texts are passed, so only the type and theme are checked; the files are checked
            // by count below.
            BaseGalleryFilesFragment files = showing(menu, BaseGalleryFilesFragment.class, theme);
            RecyclerView r = files.getView().findViewById(R.id.recycler);
            // Waits until the adapter is set and holds three items before any view holder is read.
            AppStart.idleUntil(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == 3);
            // The image in the first item is tapped to open the pager.
            View file = r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView);
            tap(file);
            AppStart.idle();
            showing(menu, BaseGalleryPagerFragment.class, theme);
        }
    }

    /** Substance only: Violet has no main factory. */
    @Test
    public void substanceProfileChatEventsAboutAndPriceList() {
        MenuActivity menu = start(SUBSTANCE);
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        open(menu, NavigationType.MY_ACCOUNT, 10);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "Ann Murphy");
        // the title card under the toolbar shows the user's place
        assertTrue(find(current(menu).getView(), "4 Quay Road").getHeight() > 0);
        open(menu, NavigationType.CHAT, 6);
        showing(menu, BaseChatHistoryFragment.class, SUBSTANCE, "Sure, Saturday 10:00 is free");
        open(menu, NavigationType.EVENTS, 5);
        showing(menu, BaseEventsFragment.class, SUBSTANCE, "Barber open night");
        // a card's place line starts with the day of the month it starts on
        String place = find(current(menu).getView(), "Harbour Street").getText().toString();
        // One or two digits, a comma and a space must come before the place; a day 7 gives "7, "
        // in front. The digits are not compared with the event's date.
        assertTrue(place, place.matches("\\d{1,2}, 12 Harbour Street, Dublin"));
        click(menu, "Barber open night");
        showing(menu, BaseEventDetailsFragment.class, SUBSTANCE, "Free fades for charity");
        open(menu, NavigationType.ABOUT, 0);
        showing(menu, BaseAboutUsFragment.class, SUBSTANCE, "Classic cuts, skin fades");
        open(menu, NavigationType.ADDONS, 1);
        showing(menu, BaseAddonFragment.class, SUBSTANCE, "Classic cut", "Skin fade");
    }

    // ---- the multi-step jobs in the themes: a new post, a booking, a checkout, the history tabs

    /** The feed toolbar's add item opens the theme's new-post screen; its text is posted. */
    @Test
    public void themesWriteANewPost() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
            showing(menu, BaseNewsFeedFragment.class, theme, "My first visit");
            // clickMenuItem fires the activity's options item with the add-feed id, as the
            // toolbar's add item would.
            shadowOf(menu).clickMenuItem(R.id.menu_item_add_feed);
            AppStart.idle();
            BaseNewPostFragment post = showing(menu, BaseNewPostFragment.class, theme);
            // The theme code goes into the text, so each pass's post is told apart.
            String text = "Booked again, theme " + theme;
            ((EditText) post.getView().findViewById(R.id.description)).setText(text);
            View send = post.getView().findViewById(R.id.send_image);
            tap(send);
            AppStart.idleUntil(() -> {
                // The scan runs while holding the Backend object's monitor, so it cannot
                // interleave with other code that locks the same object.
                synchronized (backend) {
                    return backend.list("feeds").asList().stream()
                            .anyMatch(f -> String.valueOf(f.getAsJsonObject().get("description")).equals('"' + text + '"'));
                }
            });
            // Back on the feed, the new post's text must be on screen.
            showing(menu, BaseNewsFeedFragment.class, theme, text);
        }
    }

    /** Books the skin fade in the theme up to its confirmation screen, at its first free slot. */
    private static View confirmation(String theme, MenuActivity menu) {
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        open(menu, NavigationType.BOOKING, 2);
        showing(menu, BaseBookingCategoryFragment.class, theme, "Haircuts");
        click(menu, "Haircuts");
        showing(menu, BaseBookingServicesFragment.class, theme, "Skin fade");
        click(menu, "Skin fade");
        BaseBookingCalendarFragment calendar = showing(menu, BaseBookingCalendarFragment.class, theme);
        RecyclerView times = calendar.getView().findViewById(R.id.recycler_time);
        // Polls until the time list has at least one row; shown(menu) runs on each pass but its
        // result is dropped.
        AppStart.idleUntil(() -> {
            shown(menu);
            return times.getChildCount() > 0;
        });
        // The first row of the time list is the first free slot.
        tap(times.getChildAt(0));
        AppStart.idle();
        tap(calendar.getView().findViewById(R.id.next_button));
        AppStart.idle();
        return showing(menu, BaseBookingConfirmFragment.class, theme, "Skin fade").getView();
    }

    /** A service's first free slot is booked with cash, then another in full by card. */
    @Test
    public void themesBookASlotWithCashOrCard() {
        // Grants the app calendar write permission before any booking is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR);
        // Read once and watched by size, which relies on this being the backend's live array. Each
        // booking is removed after its checks, so the next wait for exactly one entry sees only
        // the new booking.
        JsonArray bookings = backend.state().getAsJsonArray("bookings");
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            View confirm = confirmation(theme, menu);
            tap(confirm.findViewById(R.id.cash));
            AppStart.idle();
            tap(confirm.findViewById(R.id.confirm_button_booking));
            AppStart.idleUntil(() -> bookings.size() == 1);
            assertEquals(12, bookings.get(0).getAsJsonObject().getAsJsonArray("items").get(0)
                    .getAsJsonObject().get("appointmentId").getAsInt());
            bookings.remove(0);

            // A new start books the same first slot again, now by card.
            menu = start(theme);
            confirm = confirmation(theme, menu);
            tap(confirm.findViewById(R.id.credit_card));
            AppStart.idle();
            // Choosing card fills the provider list; the first provider's button is tapped once a
            // row exists.
            RecyclerView providers = confirm.findViewById(R.id.recycler_payment_types);
            AppStart.idleUntil(() -> providers.getChildCount() > 0);
            tap(providers.getChildAt(0).findViewById(R.id.payment_type_btn));
            AppStart.idle();
            tap(confirm.findViewById(R.id.confirm_button_booking));
            String tag = BasePaymentPanelFragment.Companion.getTag();
            // menu was reassigned above, so the lambda captures this effectively final copy
            // instead.
            MenuActivity m = menu;
            AppStart.idleUntil(() -> m.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && m.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
            // The payment panel is found by its tag; its pay-full button finishes the card
            // booking.
            tap(menu.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.pay_full_button));
            AppStart.idleUntil(() -> bookings.size() == 1);
            // A card booking paid in full must be stored with payment type 0 and isFull true.
            JsonObject paid = bookings.get(0).getAsJsonObject().getAsJsonObject("paymentInfo");
            assertEquals(0, paid.get("type").getAsInt());
            assertTrue(paid.get("isFull").getAsBoolean());
            bookings.remove(0);
        }
    }

    /** The cart's checkout offers the card providers; pick-up and cash create the purchase. */
    @Test
    public void themesCheckOutTheCart() {
        // the shop's clock at midday on a weekday, inside its working hours
        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
        // Moves the GMT clock to 12 o'clock today, keeping the minutes: at 15:20 the offset is -3,
        // giving 12:20.
        int offset = 12 - now.get(java.util.Calendar.HOUR_OF_DAY);
        now.add(java.util.Calendar.HOUR_OF_DAY, offset);
        // On a Sunday a day is added, so the shop's clock lands on Monday at 12; Sunday 09:00
        // gives 3 + 24 = 27 hours. No other day is moved.
        backend.object("config").addProperty("timeOffsetInHours",
                offset + (now.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY ? 24 : 0));
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
            // Opens product 1's details directly, without going through the shop lists.
            menu.getMenuView().openProductDetails(1);
            AppStart.idle();
            View add = showing(menu, BaseProductDetailsFragment.class, theme, "Tea tree shampoo")
                    .getView().findViewById(R.id.add_to_car_button);
            tap(add);
            String tag = BaseShoppingDialogFragment.Companion.getTag();
            AppStart.idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && menu.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
            View goToCart = menu.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.go_to_cart_btn);
            tap(goToCart);
            AppStart.idle();
            View checkout = showing(menu, BaseCartFragment.class, theme, "Tea tree shampoo").getView().findViewById(R.id.checkout);
            tap(checkout);
            AppStart.idle();
            // The terms box is checked before any of the buttons below is tapped.
            View finalize = showing(menu, BaseFinalizePurchaseFragment.class, theme).getView();
            ((CheckBox) finalize.findViewById(R.id.agree_with_terms_cb)).setChecked(true);
            // Card lists the payment providers in the theme's rows
            tap(finalize.findViewById(R.id.pay_card_btn));
            AppStart.idle();
            RecyclerView providers = finalize.findViewById(R.id.rv_payment_types);
            // Polls until the provider list holds a row with the expected provider's name;
            // shown(menu) runs on each pass and its result is dropped.
            AppStart.idleUntil(() -> {
                shown(menu);
                return find(providers, "Stripe") != null;
            });
            // Tapped in this order, pick-up from the store, then cash, then confirm, with an idle
            // after each tap.
            for (int id : new int[] {R.id.pick_from_store_btn, R.id.pay_cash_btn, R.id.confirmPurchaseButton}) {
                tap(finalize.findViewById(id));
                AppStart.idle();
            }
            // The live purchases array; the checked entry is removed so the next theme's wait
            // needs a purchase of its own.
            JsonArray purchases = backend.state().getAsJsonArray("purchases");
            AppStart.idleUntil(() -> purchases.size() > 0);
            // The purchase must belong to client 1, the signed-in account that the seeded history
            // below also uses.
            assertEquals(1, purchases.get(0).getAsJsonObject().get("clientId").getAsInt());
            purchases.remove(0);
        }
    }


    /**
     * Reopens My account each time, waits until the tab strip has a child at the index, then taps
     * that child's tab item. The test below uses index 0 for posts, 1 for purchases, 2 for
     * appointments and 3 for wishes.
     */
    private static void openProfileTab(MenuActivity menu, int tab) {
        open(menu, NavigationType.MY_ACCOUNT, 10);
        RecyclerView strip = showing(menu, BaseMyProfileFragment.class, SUBSTANCE).getView().findViewById(R.id.tab_recycler);
        AppStart.idleUntil(() -> strip.getChildCount() > tab);
        assertTrue(tap(strip.getChildAt(tab).findViewById(R.id.tab_item)));
        AppStart.idle();
    }

    /**
     * Substance only: the profile's tabs list my posts, wishes (a wish opens its
     * product), purchases (one opens its details) and appointments (one is cancelled from its details).
     */
    @Test
    public void substanceProfileHistoryTabs() {
        // Ten o'clock UTC two weeks from today, in epoch milliseconds, so the seeded appointment
        // lies in the future. Its end is 1_800_000 ms, or 30 minutes, later.
        long start = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusWeeks(2).atTime(10, 0)
                .toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        // Booking 907, with status 0 and client 1; the test ends once declining it sets its status
        // to 1.
        backend.state().getAsJsonArray("bookings").add(JsonParser.parseString("{\"id\": 907, \"clientId\": 1,"
                + " \"referenceNumber\": \"NB-1907\", \"status\": 0, \"type\": \"1\", \"paymentInfo\": {\"type\": \"1\","
                + " \"currencyId\": 1, \"isFull\": true}, \"items\": [{\"appointmentId\": 11, \"staffId\": 1,"
                + " \"start\": " + start + ", \"end\": " + (start + 1_800_000L) + "}]}"));
        // Purchase 941 of product 1 for client 1, listed on the purchases tab by its id.
        backend.state().getAsJsonArray("purchases").add(JsonParser.parseString("{\"id\": 941, \"clientId\": 1,"
                + " \"price\": 12.0, \"discount\": 0, \"shipmentPrice\": 0, \"products\": [{\"productId\": 1,"
                + " \"name\": \"Tea tree shampoo\", \"price\": 12.0, \"discountPrice\": 12.0, \"quantity\": 1,"
                + " \"ingredients\": []}], \"currency\": {\"id\": 1, \"name\": \"Euro\", \"symbolNative\": \"\\u20ac\","
                + " \"code\": \"EUR\"}, \"status\": 0, \"orderedDate\": 1764583200000, \"deliveredTime\": 0}"));
        // A wish for product 2 by client 1; the wishes tab shows it by the product's name.
        backend.state().getAsJsonArray("wishes").add(JsonParser.parseString("{\"id\": 5, \"clientId\": 1, \"productId\": 2}"));
        MenuActivity menu = start(SUBSTANCE);
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        openProfileTab(menu, 0);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "My first visit, great chat and a great cut.");
        openProfileTab(menu, 3);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "Matte clay");
        click(menu, "Matte clay");
        showing(menu, BaseProductDetailsFragment.class, SUBSTANCE, "Matte clay");
        openProfileTab(menu, 1);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "941");
        click(menu, "941");
        showing(menu, BaseMyPurchaseInfoFragment.class, SUBSTANCE, "Tea tree shampoo");
        openProfileTab(menu, 2);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "907");
        click(menu, "907");
        tap(showing(menu, BaseMyAppointmentInfoFragment.class, SUBSTANCE, "NB-1907")
                .getView().findViewById(R.id.decline_booking));
        AppStart.idleUntil(() -> backend.find("bookings", 907).get("status").getAsInt() == 1);
    }

    /**
     * The first user whose email equals the argument, or null when none does. Each call reads the
     * live list, so polling it sees later changes.
     */
    private JsonObject user(String email) {
        return backend.list("users").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(u -> u.get("email").getAsString().equals(email)).findFirst().orElse(null);
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The Substance screen shown inside My account's login container (a guest's sign-in, sign-up, forgot). */
    private static View loginScreen(Fragment container, Class<? extends Fragment> type) {
        // Polls the container's child fragments for a visible one of the type that has a view,
        // then returns the first visible match's view. The visibility filter skips screens the
        // container holds but hides.
        AppStart.idleUntil(() -> container.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.isVisible() && type.isInstance(f) && f.getView() != null));
        return container.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && type.isInstance(f)).findFirst().get().getView();
    }

    /** Signing in and up register the device with its ANDROID_ID. */
    private MenuActivity startSubstanceOnDevice() {
        // start(SUBSTANCE) alone does the setup, with no further steps.
        return start(SUBSTANCE);
    }

    /** Opens My account as a guest, as the drawer's row does (on top of the screen it leaves). */
    private static Fragment loginContainer(MenuActivity menu) {
        // Passes true as the third argument where open() passes false.
        menu.getMenuView().createScrollRunnable(NavigationType.MY_ACCOUNT, 10, true).run();
        // Waits until the account container exists among the current screen's children.
        AppStart.idleUntil(() -> current(menu).getChildFragmentManager().findFragmentById(R.id.account_fragment_container) != null);
        return current(menu).getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
    }

    /** Substance: a guest asks for a new password, then signs up, from the sign-in screen. */
    @Test
    public void substanceForgotPasswordAndSignUp() {
        MenuActivity menu = startSubstanceOnDevice();
        Fragment container = loginContainer(menu);
        // Each step looks its screen up anew in the container instead of keeping an earlier view.
        tap(loginScreen(container, SubstanceSignInFragment.class).findViewById(R.id.forgot_password_tv));
        AppStart.idle();
        View forgot = loginScreen(container, SubstanceForgotPasswordFragment.class);
        type(forgot, R.id.email_edit, "ben.okafor@example.com");
        tap(forgot.findViewById(R.id.forgotPasswordBtn));
        // The reset is recorded on that user's record as passwordResetMails.
        AppStart.idleUntil(() -> user("ben.okafor@example.com").has("passwordResetMails"));
        tap(loginScreen(container, SubstanceSignInFragment.class).findViewById(R.id.goToSignUpBtn));
        AppStart.idle();
        View signUp = loginScreen(container, SubstanceSignUpFragment.class);
        type(signUp, R.id.email_edit, "dana.new@example.com");
        type(signUp, R.id.password_edit, "newcut99");
        tap(signUp.findViewById(R.id.sign_up_btn));
        // The new account must end up signed in, with the e-mail it signed up with.
        AppStart.idleUntil(() -> menu.getAccountStorage().isLoggedIn());
        assertEquals("dana.new@example.com", menu.getAccountStorage().getAccount().getEmail());
    }

    /**
     * Substance: sign in on the sign-in screen; posting without a phone asks for name and
     * phone (23); edit profile saves (20) and changes the password (21); a chat room sends (38).
     */
    @Test
    public void substanceSignInContactDialogEditProfilePasswordAndChatRoom() {
        // The phone is removed before the start, so the account loaded at sign-in has none and
        // posting asks for it.
        user("ann.murphy@example.com").remove("phoneNumber");
        MenuActivity menu = startSubstanceOnDevice();
        View signIn = loginScreen(loginContainer(menu), SubstanceSignInFragment.class);
        type(signIn, R.id.email_edit, "ann.murphy@example.com");
        type(signIn, R.id.password_edit, "haircut1");
        tap(signIn.findViewById(R.id.login_btn));
        AppStart.idleUntil(() -> menu.getAccountStorage().isLoggedIn());
        assertEquals("ann.murphy@example.com", menu.getAccountStorage().getAccount().getEmail());

        showing(menu, BaseNewsFeedFragment.class, SUBSTANCE);
        shadowOf(menu).clickMenuItem(R.id.menu_item_add_feed);
        AppStart.idle();
        Fragment post = showing(menu, BaseNewPostFragment.class, SUBSTANCE);
        type(post.getView(), R.id.description, "Booked again");
        tap(post.getView().findViewById(R.id.send_image));
        AppStart.idle();
        // The contact dialog sits in the new-post screen's child manager under its tag; the
        // instanceof check also fails when nothing is found.
        Fragment dialog = post.getChildFragmentManager().findFragmentByTag(BaseUserDataInputDialog.Companion.getTag());
        assertTrue(dialog instanceof SubstanceUserDataInputDialog);
        type(dialog.getView(), R.id.user_name_et, "Ann");
        type(dialog.getView(), R.id.user_second_name_et, "Murphy");
        type(dialog.getView(), R.id.user_phone_et, "+353 87 555 0199");
        tap(dialog.getView().findViewById(R.id.update_user_data_button));
        AppStart.idleUntil(() -> user("ann.murphy@example.com").has("phoneNumber"));
        ViewFlipper steps = dialog.getView().findViewById(R.id.user_data_fields_view_flipper);
        // The flipper reaching its last child marks the dialog's final step.
        AppStart.idleUntil(() -> steps.getDisplayedChild() == steps.getChildCount() - 1);
        // After the dialog's update, the stored account carries the phone that was typed.
        assertEquals("+353 87 555 0199", menu.getAccountStorage().getAccount().getPhoneNumber());

        open(menu, NavigationType.MY_ACCOUNT, 10);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "Ann Murphy");
        shadowOf(menu).clickMenuItem(R.id.menu_item_edit);
        AppStart.idle();
        View edit = showing(menu, SubstanceEditProfileFragment.class, SUBSTANCE).getView();
        EditText firstName = edit.findViewById(R.id.first_name);
        // Waits for the loaded first name before overwriting it, so the form is not written before
        // the profile is in.
        AppStart.idleUntil(() -> "Ann".equals(firstName.getText().toString()));
        firstName.setText("Annie");
        // the year field opens the birth panel; a row picked there fills the field and is saved
        tap(edit.findViewById(R.id.year));
        AppStart.idle();
        // The birth panel is an activity-level fragment, found by its tag.
        RecyclerView years = menu.getSupportFragmentManager()
                .findFragmentByTag(SubstanceProfileEditBirthPanel.Companion.getTag()).getView().findViewById(R.id.recycler_birth_data);
        AppStart.idle();
        tap(years.getChildAt(0));
        AppStart.idle();
        // Reads the year that the first row put in the field, so the saved birthday can be checked
        // against it.
        String year = ((EditText) edit.findViewById(R.id.year)).getText().toString();
        tap(edit.findViewById(R.id.save_account));
        AppStart.idleUntil(() -> "Annie".equals(user("ann.murphy@example.com").get("firstName").getAsString()));
        // The saved birthday has to start with the picked year.
        assertTrue(user("ann.murphy@example.com").get("birthday").getAsString().startsWith(year));
        // This label opens the separate Substance change-password screen.
        tap(edit.findViewById(R.id.change_password_label));
        AppStart.idle();
        View password = showing(menu, SubstanceChangePasswordFragment.class, SUBSTANCE).getView();
        type(password, R.id.current_password, "haircut1");
        type(password, R.id.new_password, "trimmed22");
        type(password, R.id.confirm_new_password, "trimmed22");
        tap(password.findViewById(R.id.update_account));
        // The new password has to reach the user's record.
        AppStart.idleUntil(() -> "trimmed22".equals(user("ann.murphy@example.com").get("password").getAsString()));

        open(menu, NavigationType.CHAT, 6);
        showing(menu, BaseChatHistoryFragment.class, SUBSTANCE, "Ben Okafor");
        click(menu, "Ben Okafor");
        // The room shows the existing message before a new one is sent.
        View room = showing(menu, BaseChatRoomFragment.class, SUBSTANCE, "Who did your fade? Looks great.").getView();
        type(room, R.id.message_et, "See you Saturday");
        AppStart.idle();
        tap(room.findViewById(R.id.send_button));
        // The chats list's JSON text must contain the sent message, read while holding the
        // Backend's monitor as above.
        AppStart.idleUntil(() -> {
            synchronized (backend) {
                return backend.list("chats").toString().contains("See you Saturday");
            }
        });
    }
}

/*
 * Drives the menu activity against a shared test backend whose JSON state the tests edit directly.
 * Each test seeds the bookings, purchases, wishes or feeds arrays, signs in, and opens a tab of My
 * account's strip by index: 0 posts, 1 purchases, 2 appointments, 3 wishes. It then acts on rows
 * and checks both the screen and the backend's arrays. The backend is started once for the class,
 * so clearLists must undo each test's seeding or the rows would show up in later tests. Helpers
 * find a row by its visible text and climb the view tree to the button or long-clickable view the
 * test needs.
 */
package com.ralvevex.barbershop.history;

import static com.ralvevex.barbershop.AppStart.click;
import static com.ralvevex.barbershop.AppStart.find;
import static com.ralvevex.barbershop.AppStart.tap;
import static com.ralvevex.barbershop.AppStart.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.barbershop.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment;
import com.ralvevex.barbershop.fragment.profile.myprofile.BaseMyProfileFragment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile's history tabs (posts, purchases, appointments, wishes) for a signed-in user, against
 * the backend stand-in's lists, each picked from My account's tab strip.
 */
@RunWith(AppTestRunner.class)
public class HistoryTest {

    /**
     * Shared by every test in the class; its state() arrays are changed in place to seed data and
     * read back to see what the app sent.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /**
     * Runs after each test. Feeds lose only post 951, because myPostsShareThePostLink expects a
     * post with id 5 that no test adds. Bookings, purchases and wishes are emptied completely.
     */
    @After
    public void clearLists() {
        backend.state().getAsJsonArray("feeds").remove(backend.find("feeds", 951));
        for (String list : new String[] {"bookings", "purchases", "wishes"}) {
            JsonArray items = backend.state().getAsJsonArray(list);
            // Removes from the front until the array is empty, clearing the array held by the
            // state itself rather than replacing it.
            while (items.size() > 0) {
                items.remove(0);
            }
        }
    }


    static void waitForText(MenuActivity menu, String text) {
        // Both checks are needed: the screen's fragment can be in place before its view exists,
        // and find needs a view to search.
        AppStart.idleUntil(() -> screen(menu).getView() != null && find(screen(menu).getView(), text) != null);
    }

    /** The button of the list row showing the text. */
    static View rowButton(MenuActivity menu, String text, int buttonId) {
        // Waits for the text first, since find below returns null until the row is shown.
        waitForText(menu, text);
        View row = find(screen(menu).getView(), text);
        // Climbs from the text's view to the first ancestor that contains buttonId, which is the
        // row holding that text, so with several rows the button of the matching row is returned.
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(buttonId);
    }

    /** Long-presses the list row showing the text (the nearest long-clickable view up), shown and sized. */
    static void longPressRow(MenuActivity menu, String text) {
        View row = find(screen(menu).getView(), text);
        // The text view itself may not carry the long-press listener, so the climb stops at the
        // first ancestor that is long-clickable.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        // Checked before the press so that a hidden or zero-sized row fails the test instead of
        // being pressed programmatically.
        AppStart.assertTappable(row);
        assertTrue(row.performLongClick());
    }

    static String tabCount(MenuActivity menu, int tab) {
        RecyclerView strip = screen(menu).getView().findViewById(R.id.tab_recycler);
        // getChildAt indexes the strip's attached children, so this matches the tab index only
        // while every tab of the strip is laid out.
        return ((TextView) strip.getChildAt(tab).findViewById(R.id.count)).getText().toString();
    }

    static MenuActivity signedIn() {
        MenuActivity menu = AppStart.start();
        // Every test that needs an account uses this one login; the seeded rows all carry clientId
        // 1.
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        return menu;
    }

    /** My account (the drawer's row) for a signed-in user is my profile; its strip picks the pager's tab. */
    public static void openProfileTab(MenuActivity menu, int tab) {
        AppStart.drawer(menu, "My account");
        // Waits until the strip has more than tab children, because getChildAt(tab) below returns
        // null until the strip is laid out that far.
        AppStart.idleUntil(() -> screen(menu) instanceof BaseMyProfileFragment && screen(menu).getView() != null
                && ((RecyclerView) screen(menu).getView().findViewById(R.id.tab_recycler)).getChildCount() > tab);
        RecyclerView strip = screen(menu).getView().findViewById(R.id.tab_recycler);
        assertTrue(tap(strip.getChildAt(tab).findViewById(R.id.tab_item)));
        AppStart.idle();
    }

    /** A booking of Ann's: the classic cut with Dara at 10:00 on the Monday after next week. */
    static JsonObject addBooking() {
        // Adds a week and then moves to the strictly following Monday. From a Wednesday, for
        // example, plusWeeks gives next Wednesday and next(MONDAY) gives the Monday after, 12 days
        // ahead. The result always falls 8 to 14 days away, well outside the cancellation window.
        return addBooking(LocalDate.now(ZoneOffset.UTC).plusWeeks(1).with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                .atTime(10, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
    }

    static JsonObject addBooking(long start) {
        // The single item ends 1,800,000 ms (30 minutes) after its start. The list shows id 907,
        // the details show the reference number, and status 0 is what the cancel test waits to see
        // become 1.
        JsonObject booking = JsonParser.parseString("{\"id\": 907, \"clientId\": 1, \"referenceNumber\": \"NB-1907\", \"status\": 0,"
                + " \"type\": \"1\", \"comment\": \"Short on top\", \"paymentInfo\": {\"type\": \"1\", \"currencyId\": 1, \"isFull\": true},"
                + " \"items\": [{\"appointmentId\": 11, \"staffId\": 1, \"start\": " + start + ", \"end\": " + (start + 1_800_000L) + "}]}").getAsJsonObject();
        // The same object is returned, so a test can change its fields in place and so change what
        // the backend holds.
        backend.state().getAsJsonArray("bookings").add(booking);
        return booking;
    }

    @Test
    public void theAppointmentsTabListsMyBookings() {
        addBooking();
        MenuActivity menu = signedIn();
        // Tab index 2 is the appointments tab.
        openProfileTab(menu, 2);
        waitForText(menu, "907");
    }

    @Test
    public void anAppointmentOpensItsDetailsAndCanBeCancelled() {
        JsonObject booking = addBooking();
        MenuActivity menu = signedIn();
        openProfileTab(menu, 2);
        click(menu, "907");
        AppStart.idleUntil(() -> screen(menu) instanceof BaseMyAppointmentInfoFragment);
        waitForText(menu, "NB-1907");
        // moved meanwhile to an hour ahead, within the cancellation window: the Decline is refused in words
        JsonObject item = booking.getAsJsonArray("items").get(0).getAsJsonObject();
        // The original start is kept so it can be restored; 3,600,000 ms puts the start one hour
        // from now.
        long start = item.get("start").getAsLong();
        item.addProperty("start", System.currentTimeMillis() + 3_600_000L);
        assertTrue(tap(screen(menu).getView().findViewById(R.id.decline_booking)));
        // The refusal is recognized by comparing the latest toast's text with the app's own string
        // resource.
        AppStart.idleUntil(() -> menu.getString(R.string.ERROR_BOOKING_ALREDY_CANCELED).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Restoring the start puts the booking back outside the window, so the second Decline is
        // accepted.
        item.addProperty("start", start);
        assertTrue(tap(screen(menu).getView().findViewById(R.id.decline_booking)));
        AppStart.idle();
        // a confirmation may come first
        AppStart.idleUntil(() -> booking.get("status").getAsInt() == 1);
    }

    static void addPurchase() {
        // The total 24.0 equals two units at 12.0 each; the currency object appears both on the
        // product and on the purchase.
        backend.state().getAsJsonArray("purchases").add(JsonParser.parseString("{\"id\": 941, \"clientId\": 1, \"price\": 24.0,"
                + " \"discount\": 0, \"shipmentPrice\": 0, \"products\": [{\"productId\": 1, \"name\": \"Tea tree shampoo\", \"price\": 12.0,"
                + " \"discountPrice\": 12.0, \"quantity\": 2, \"currency\": {\"id\": 1, \"name\": \"Euro\", \"symbolNative\": \"\\u20ac\", \"code\": \"EUR\"},"
                + " \"ingredients\": []}], \"currency\": {\"id\": 1, \"name\": \"Euro\", \"symbolNative\": \"\\u20ac\", \"code\": \"EUR\"},"
                + " \"status\": 0, \"orderedDate\": 1764583200000, \"deliveredTime\": 0}"));
    }

    @Test
    public void thePurchasesTabListsMyPurchases() {
        addPurchase();
        MenuActivity menu = signedIn();
        openProfileTab(menu, 1);
        waitForText(menu, "941");
    }

    // A long press on a purchase deletes it; the list and the tab's counter follow.
    @Test
    public void aPurchaseIsDeletedFromItsRow() {
        addPurchase();
        MenuActivity menu = signedIn();
        openProfileTab(menu, 1);
        waitForText(menu, "941");
        longPressRow(menu, "941");
        AppStart.idleUntil(() -> find(screen(menu).getView(), "941") == null);
        // Checks both sides of the delete: the backend array is empty and the strip's counter
        // reads 0.
        assertEquals(0, backend.state().getAsJsonArray("purchases").size());
        assertEquals("0", tabCount(menu, 1));
    }

    /** Back from a purchase's details the list's view is made again and registers its receiver again: a delete counts once. */
    @Test
    public void aPurchaseDeletedAfterAVisitToItsDetailsCountsOnce() {
        addPurchase();
        // deepCopy keeps the second purchase independent; changing the id on the stored object
        // would renumber purchase 941 itself.
        JsonObject second = backend.find("purchases", 941).deepCopy();
        second.addProperty("id", 942);
        backend.state().getAsJsonArray("purchases").add(second);
        MenuActivity menu = signedIn();
        openProfileTab(menu, 1);
        click(menu, "942");
        AppStart.idleUntil(() -> screen(menu) instanceof BaseMyPurchaseInfoFragment);
        // Going back makes the list's view again, the case in which a receiver registered twice
        // would count one delete twice.
        menu.onBackPressed();
        waitForText(menu, "942");
        assertEquals("2", tabCount(menu, 1));
        longPressRow(menu, "942");
        AppStart.idleUntil(() -> find(screen(menu).getView(), "942") == null);
        // From 2 a single delete gives 1; a double count would show 0.
        assertEquals("1", tabCount(menu, 1));
    }

    @Test
    public void theWishesTabListsMyWishedProducts() {
        // The wish refers to productId 1, and the row shows that product's name rather than an id.
        backend.state().getAsJsonArray("wishes").add(JsonParser.parseString("{\"id\": 5, \"clientId\": 1, \"productId\": 1}"));
        MenuActivity menu = signedIn();
        openProfileTab(menu, 3);
        waitForText(menu, "Tea tree shampoo");
    }

    // A wish is removed from its row once the confirmation is accepted (cancel keeps it).
    @Test
    public void aWishIsRemovedAfterItsConfirmation() {
        backend.state().getAsJsonArray("wishes").add(JsonParser.parseString("{\"id\": 5, \"clientId\": 1, \"productId\": 1}"));
        MenuActivity menu = signedIn();
        openProfileTab(menu, 3);
        tap(rowButton(menu, "Tea tree shampoo", R.id.rightButton));
        AppStart.idle();
        // Declining the first confirmation must leave the wish in the backend, which the next line
        // checks.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.decline_button));
        AppStart.idle();
        assertEquals(1, backend.state().getAsJsonArray("wishes").size());
        tap(rowButton(menu, "Tea tree shampoo", R.id.rightButton));
        AppStart.idle();
        // The latest dialog is fetched again after the second tap rather than reusing the first
        // one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.confirm_button));
        AppStart.idleUntil(() -> find(screen(menu).getView(), "Tea tree shampoo") == null);
        assertEquals(0, backend.state().getAsJsonArray("wishes").size());
        // Index 3 is the wishes tab, whose counter drops to 0 with the list.
        assertEquals("0", tabCount(menu, 3));
    }

    @Test
    public void aPurchaseOpensItsDetails() {
        addPurchase();
        MenuActivity menu = signedIn();
        openProfileTab(menu, 1);
        click(menu, "941");
        AppStart.idleUntil(() -> screen(menu) instanceof BaseMyPurchaseInfoFragment);
        waitForText(menu, "Tea tree shampoo");
    }

    @Test
    public void aBookingInsideTheCancellationWindowOffersNoCancel() {
        // an hour ahead, within the two-hour window of settings.bookingCancellationTime
        addBooking(System.currentTimeMillis() + 3_600_000L);
        MenuActivity menu = signedIn();
        openProfileTab(menu, 2);
        click(menu, "907");
        AppStart.idleUntil(() -> screen(menu) instanceof BaseMyAppointmentInfoFragment);
        waitForText(menu, "NB-1907");
        // isShown is checked, so the button may be in the layout but must not be visible.
        assertFalse(screen(menu).getView().findViewById(R.id.decline_booking).isShown());
    }

    // One of my posts liked (once: the sections opened before are gone), then deleted after the confirmation, from its row in my posts.
    @Test
    public void myPostIsLikedAndDeletedFromItsRow() {
        // Id 951 is the one clearLists removes from feeds; likes starts empty so the count after
        // one tap is exactly 1.
        JsonObject post = JsonParser.parseString("{\"id\": 951, \"feedViewType\": 0, \"createdOn\": 1765900000000, \"isOnlyForLoggedUsers\": false,"
                + " \"isWithTitle\": false, \"description\": \"Beard trim before the wedding.\", \"ownerType\": \"1\", \"owner\": {\"id\": 1,"
                + " \"userName\": \"Ann Murphy\", \"imageName\": \"user-ann.jpg\"}, \"clientId\": 1, \"attachments\": [], \"likes\": []}").getAsJsonObject();
        backend.state().getAsJsonArray("feeds").add(post);
        MenuActivity menu = signedIn();
        // Shop and News are opened first so that the back-stack check below shows that earlier
        // sections are not kept.
        AppStart.drawer(menu, "Shop");
        AppStart.drawer(menu, "News");
        openProfileTab(menu, 0);
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
        tap(rowButton(menu, "Beard trim before the wedding.", R.id.like_button));
        AppStart.idleUntil(() -> post.getAsJsonArray("likes").size() == 1);
        // After the like lands, the looper is drained again and the count is rechecked, so a
        // second like request sent late would be caught.
        AppStart.idle();
        assertEquals(1, post.getAsJsonArray("likes").size());
        tap(rowButton(menu, "Beard trim before the wedding.", R.id.rightButton));
        AppStart.idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        AppStart.idleUntil(() -> find(screen(menu).getView(), "Beard trim before the wedding.") == null);
        // The post is gone from the backend, not only from the list.
        assertEquals(null, backend.find("feeds", 951));
    }

    // My own posts, shared from their row with the post's link, and opened in the editor.
    @Test
    public void myPostsShareThePostLink() {
        MenuActivity menu = signedIn();
        openProfileTab(menu, 0);
        // This post is not seeded by the test; it is expected to be among the backend's own feeds.
        tap(rowButton(menu, "My first visit, great chat and a great cut.", R.id.share_button));
        // The started activity is a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent send = AppStart.waitForStartedActivity(menu).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the description, a blank line, then the post's link ending in its id,
        // 5.
        assertEquals("My first visit, great chat and a great cut.\n\nhttps://northside-barbers.example/app/feed/5",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // its edit button opens the post in the editor
        tap(rowButton(menu, "My first visit, great chat and a great cut.", R.id.leftButton));
        AppStart.idleUntil(() -> screen(menu) instanceof BaseNewPostFragment && screen(menu).getView() != null);
        assertEquals("My first visit, great chat and a great cut.",
                ((TextView) screen(menu).getView().findViewById(R.id.description)).getText().toString());
    }
}

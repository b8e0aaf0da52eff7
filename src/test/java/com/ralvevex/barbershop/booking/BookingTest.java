/*
 * UI tests run under Robolectric that walk the booking flow inside a MenuActivity, find views by
 * their shown text and tap them, then check fragment arguments or the bookings the Backend records
 * in its JSON state. One Backend is started before the first test and stopped after the last, so
 * every test shares its services, staff and bookings. Tests that change that state undo it, so
 * later tests can wait for exactly one booking. The helpers build on one another: collect and find
 * walk the view tree, click waits for a text before tapping its row, and openBooking signs in and
 * lands on the category list.
 */
package com.ralvevex.barbershop.booking;

import static com.ralvevex.barbershop.AppStart.tap;
import static com.ralvevex.barbershop.AppStart.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.model.app.NavigationItem;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.BaseBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.BaseBookingConfirmFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The booking steps from the drawer's "Book a cut": category, services, extras, staff/date/time,
 * confirm; against the backend stand-in's services, staff and opening hours.
 */
@RunWith(AppTestRunner.class)
public class BookingTest {

    /**
     * Shared by all tests and mutated by some of them (extra services, new bookings), so each such
     * change has to be undone before the next test reads it.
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
     * Depth-first pre-order walk, so a parent's text comes before its children's; views that are
     * not shown are skipped, which keeps hidden rows out of the list.
     */
    static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Returns the first shown TextView, in the same depth-first order as collect, whose text
     * equals the given string exactly, so "Beard" does not match "Beard trim"; returns null when
     * none matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text on the current screen and clicks its row (the nearest clickable view up), shown and sized. */
    static void click(MenuActivity menu, String text) {
        // The fragment may not have a view yet, and list rows may still be loading from the
        // backend, so the wait covers both.
        AppStart.idleUntil(() -> screen(menu).getView() != null && find(screen(menu).getView(), text) != null);
        View view = find(screen(menu).getView(), text);
        // The label is usually not clickable itself, so the climb goes up to the row that handles
        // the tap, stopping at the top of the view tree.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(tap(view));
        AppStart.idle();
    }


    static void waitForText(MenuActivity menu, String text) {
        AppStart.idleUntil(() -> screen(menu).getView() != null && find(screen(menu).getView(), text) != null);
    }

    static MenuActivity openBooking() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // Runs the menu view's runnable for the BOOKING navigation item directly, then idles so
        // the booking screen is attached before the caller looks for text.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.BOOKING, 2, true).run();
        AppStart.idle();
        return menu;
    }

    @Test
    public void bookingListsTheVisibleCategories() {
        MenuActivity menu = openBooking();
        // "Haircuts" showing means the category list has loaded, so the snapshot below is
        // complete.
        waitForText(menu, "Haircuts");
        List<String> shown = texts(screen(menu).getView());
        System.out.println("SHOWN " + shown);
        assertTrue(shown.contains("Beard"));
        assertFalse(shown.contains("Kids (paused)"));
    }

    @Test
    public void aCategoryListsItsServices() {
        MenuActivity menu = openBooking();
        click(menu, "Haircuts");
        waitForText(menu, "Skin fade");
        List<String> shown = texts(screen(menu).getView());
        System.out.println("SHOWN " + shown);
        assertTrue(shown.contains("Classic cut"));
        assertFalse(shown.contains("Beard trim"));
    }

    @Test
    public void extrasTickedUnderAServiceGoToTheCalendar() {
        MenuActivity menu = openBooking();
        click(menu, "Haircuts");
        click(menu, "Classic cut");
        click(menu, "Beard trim");
        View next = null;
        // Climbs from the service's label until some ancestor contains next_button, so the tap
        // hits the button that belongs to that service's row.
        View row = find(screen(menu).getView(), "Classic cut");
        while (next == null && row.getParent() instanceof View) {
            row = (View) row.getParent();
            next = row.findViewById(R.id.next_button);
        }
        assertTrue(tap(next));
        AppStart.idleUntil(() -> screen(menu) instanceof BaseBookingCalendarFragment);
        // The ticked extra travels to the calendar as an integer list argument; the test expects
        // 21 for Beard trim and 11 for Classic cut.
        assertEquals(java.util.Arrays.asList(21), screen(menu).getArguments().getIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS"));
        assertEquals(11, screen(menu).getArguments().getInt("EXTRA_SERVICE_ID"));
    }

    /** Classic cut with two extras books the time picked in the grid, then both extras right after it. */
    @Test
    public void aBookingWithTwoExtrasStartsAtThePickedTimeAndHoldsBoth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR);
        // deepCopy keeps service 21 unchanged when the id and name are overwritten; adding 22 to
        // service 11's suggestionIds makes Hot towel a second extra under Classic cut.
        JsonObject towel = backend.find("services", 21).deepCopy();
        towel.addProperty("id", 22);
        towel.addProperty("name", "Hot towel");
        backend.list("services").add(towel);
        backend.find("services", 11).getAsJsonArray("suggestionIds").add(22);
        // This is a reference to the live array, so the waits and the cleanup in finally see
        // bookings as the backend adds them.
        JsonArray bookings = backend.state().getAsJsonArray("bookings");
        try {
            MenuActivity menu = openBooking();
            click(menu, "Haircuts");
            click(menu, "Classic cut");
            click(menu, "Beard trim");
            // the extras list scrolls sideways to the second one
            ((androidx.recyclerview.widget.RecyclerView) screen(menu).getView().findViewById(R.id.recycler_additional_services)).scrollToPosition(1);
            AppStart.idle();
            click(menu, "Hot towel");
            View row = find(screen(menu).getView(), "Classic cut");
            while (row.findViewById(R.id.next_button) == null) {
                row = (View) row.getParent();
            }
            tap(row.findViewById(R.id.next_button));
            AppStart.idleUntil(() -> screen(menu) instanceof BaseBookingCalendarFragment);
            Fragment calendar = screen(menu);
            androidx.recyclerview.widget.RecyclerView grid = calendar.getView().findViewById(R.id.recycler_calendar);
            AppStart.idleUntil(() -> grid.getChildCount() > 0);
            // Adapter position modulo span count gives a cell's column index, which selects the
            // matching child of the time list; with span 5, position 13 selects child 3.
            int span = ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount();
            ViewGroup times = calendar.getView().findViewById(R.id.recycler_time);
            // the latest free time of the last day shown, and its row's time
            String time = null;
            // Walks cells from the last shown one backwards, tapping each and then next; the loop
            // ends as soon as the screen leaves the calendar, so time holds the label of the cell
            // that was accepted.
            for (int i = grid.getChildCount() - 1; i >= 0 && screen(menu) == calendar; i--) {
                time = texts(times.getChildAt(grid.getChildAdapterPosition(grid.getChildAt(i)) % span)).get(0);
                tap(grid.getChildAt(i));
                AppStart.idle();
                tap(calendar.getView().findViewById(R.id.next_button));
                AppStart.idle();
            }
            AppStart.idleUntil(() -> screen(menu) instanceof BaseBookingConfirmFragment);
            assertTrue(tap(screen(menu).getView().findViewById(R.id.cash)));
            AppStart.idle();
            assertTrue(tap(screen(menu).getView().findViewById(R.id.confirm_button_booking)));
            // Confirming is asynchronous, so the test idles until the backend has stored the
            // booking.
            AppStart.idleUntil(() -> bookings.size() == 1);
            JsonArray items = bookings.get(0).getAsJsonObject().getAsJsonArray("items");
            // Three items: the main service followed by the two extras.
            assertEquals(3, items.size());
            // start is stored in epoch milliseconds and converted at UTC, so the check holds only
            // when the grid label is that UTC time; LocalTime prints 14:30 with no seconds when
            // they are zero.
            java.time.LocalTime start = java.time.Instant.ofEpochMilli(items.get(0).getAsJsonObject().get("start").getAsLong())
                    .atZone(java.time.ZoneOffset.UTC).toLocalTime();
            assertEquals(time, start.toString());
            assertEquals(21, items.get(1).getAsJsonObject().get("appointmentId").getAsInt());
            assertEquals(22, items.get(2).getAsJsonObject().get("appointmentId").getAsInt());
            // The second extra begins exactly when the first one ends, so the extras run back to
            // back.
            assertEquals(items.get(1).getAsJsonObject().get("end"), items.get(2).getAsJsonObject().get("start"));
        } finally {
            // Cleanup runs even when an assertion fails; remove(1) takes out id 22 only if service
            // 11 had exactly one suggestion before it was added.
            if (bookings.size() > 0) {
                bookings.remove(bookings.size() - 1);
            }
            backend.list("services").remove(towel);
            backend.find("services", 11).getAsJsonArray("suggestionIds").remove(1);
        }
    }

    /** Opens the calendar of the skin fade (no extras) and picks its first free slot. */
    static void pickFirstSlot(MenuActivity menu) {
        click(menu, "Haircuts");
        click(menu, "Skin fade");
        AppStart.idleUntil(() -> screen(menu) instanceof BaseBookingCalendarFragment);
        Fragment calendar = screen(menu);
        androidx.recyclerview.widget.RecyclerView grid = calendar.getView().findViewById(R.id.recycler_calendar);
        AppStart.idleUntil(() -> grid.getChildCount() > 0);
        View next = calendar.getView().findViewById(R.id.next_button);
        // Free and taken cells look alike here, so the loop tries cells in order and stops once
        // next has moved the screen off the calendar.
        for (int i = 0; i < grid.getChildCount() && screen(menu) == calendar; i++) {
            tap(grid.getChildAt(i));
            AppStart.idle();
            tap(next);
            AppStart.idle();
        }
    }

    @Test
    public void aFreeSlotOfTheCalendarLeadsToTheConfirmation() {
        MenuActivity menu = openBooking();
        pickFirstSlot(menu);
        AppStart.idleUntil(() -> screen(menu) instanceof BaseBookingConfirmFragment);
        List<String> shown = texts(screen(menu).getView());
        System.out.println("CONFIRM " + shown);
        assertTrue(shown.stream().anyMatch(t -> t.contains("Skin fade")));
        // Matches a time range such as "10:00 - 10:30" at the start of a text.
        assertTrue(shown.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d.*")));
    }

    @Test
    public void confirmingWithCashBooksTheSlot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR);
        MenuActivity menu = openBooking();
        pickFirstSlot(menu);
        AppStart.idleUntil(() -> screen(menu) instanceof BaseBookingConfirmFragment);
        View root = screen(menu).getView();
        assertTrue(tap(root.findViewById(R.id.cash)));
        AppStart.idle();
        assertTrue(tap(root.findViewById(R.id.confirm_button_booking)));
        // No booking has been made yet in this test, so the array is expected to be empty and a
        // size of 1 means this booking was stored.
        JsonArray bookings = backend.state().getAsJsonArray("bookings");
        AppStart.idleUntil(() -> bookings.size() == 1);
        JsonObject booking = bookings.get(0).getAsJsonObject();
        // Client 1, service 12 (Skin fade), staff 2 and payment type 1 are the values the test
        // expects after paying cash.
        assertEquals(1, booking.get("clientId").getAsInt());
        JsonObject item = booking.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(12, item.get("appointmentId").getAsInt());
        assertEquals(2, item.get("staffId").getAsInt());
        assertEquals(1, booking.getAsJsonObject("paymentInfo").get("type").getAsInt());
        // Removed at once, so tests that run later again start with no bookings.
        bookings.remove(0);
        // the app is back on its main screen, the one root screen, with the toast
        AppStart.idleUntil(() -> screen(menu) instanceof BaseNewsFeedFragment);
        // An empty back stack means every booking step was popped off.
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
        // String.valueOf makes a String of the toast's CharSequence, or "null" if no toast was
        // shown, so the comparison with the resource string never throws.
        assertEquals(menu.getString(R.string.PURCHASE_COMPLETED), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}

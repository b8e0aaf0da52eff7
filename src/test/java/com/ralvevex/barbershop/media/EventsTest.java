/*
 * Opens the events list through the navigation's EVENTS entry and checks attending, the calendar,
 * an event's details and the map link against the backend's events. Attendance is read from each
 * event's subscribers array in the backend, where client ids are stored as JSON numbers. The
 * backend is shared by the class, so the calendar test removes the event it adds in a finally
 * block and the other tests keep the default count of two events.
 */
package com.ralvevex.barbershop.media;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.events.calendar.BaseEventCalendarFragment;
import com.ralvevex.barbershop.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.BaseEventsFragment;
import com.ralvevex.barbershop.model.app.NavigationItem;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The events from the drawer: the list with attending, the calendar, an event's details. */
@RunWith(AppTestRunner.class)
public class EventsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend(backend);
    }

    private static RecyclerView openEvents(MenuActivity menu) {
        // Two rows is the count the backend's own events give.
        return openEvents(menu, 2);
    }

    private static RecyclerView openEvents(MenuActivity menu, int events) {
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.EVENTS, 5, false).run();
        // Returns the events list once it shows the given number of rows.
        return GalleryTest.recyclerShowing(menu, BaseEventsFragment.class, events);
    }

    private static JsonArray subscribers(int eventId) {
        JsonObject event = backend.find("events", eventId);
        // An event without a subscribers field gives an empty array, so contains checks return
        // false instead of failing.
        return event.has("subscribers") ? event.getAsJsonArray("subscribers") : new JsonArray();
    }

    @Test
    public void theListAttendsAndUnattendsAnEvent() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        RecyclerView events = openEvents(menu);
        // by start: the past workshop, then the open night (id 1)
        View openNight = GalleryTest.row(events, 1);
        assertEquals("Barber open night", ((TextView) openNight.findViewById(R.id.title)).getText().toString());
        tap(openNight.findViewById(R.id.container_attend));
        // Subscriber ids are compared as JSON numbers, so the primitive 1 must match the stored
        // number.
        AppStart.idleUntil(() -> subscribers(1).contains(new JsonPrimitive(1)));
        AppStart.idle();
        // The row is looked up again, since the list may have rebound its views after the first
        // change.
        tap(GalleryTest.row(events, 1).findViewById(R.id.container_attend));
        AppStart.idleUntil(() -> !subscribers(1).contains(new JsonPrimitive(1)));
        // Leaving the event removes only id 1; subscriber 2 stays.
        assertTrue(subscribers(1).contains(new JsonPrimitive(2)));
    }

    @Test
    public void theCalendarListsTodaysEvents() {
        long now = System.currentTimeMillis();
        // A copy of event 2 renamed to id 3, starting now and ending an hour later, is the only
        // event that falls on today.
        JsonObject today = backend.find("events", 2).deepCopy();
        today.addProperty("id", 3);
        today.addProperty("name", "Late opening");
        today.addProperty("startDateTime", now);
        today.addProperty("endDateTime", now + 3_600_000L);
        backend.list("events").add(today);
        try {
            MenuActivity menu = AppStart.start();
            // Expects three rows, the added event included, before switching to the calendar.
            openEvents(menu, 3);
            menu.getMenuView().openCalendarScreen();
            RecyclerView todays = calendarList(menu);
            // The calendar's list must hold exactly one event, the added one.
            AppStart.idleUntil(() -> todays.getAdapter().getItemCount() == 1);
            TextView name = GalleryTest.row(todays, 0).findViewById(R.id.name);
            assertEquals("Late opening", name.getText().toString());
        } finally {
            // Removing the copy restores the two events the other tests expect, even when an
            // assertion fails.
            backend.list("events").remove(today);
        }
    }

    private static RecyclerView calendarList(MenuActivity menu) {
        RecyclerView[] list = new RecyclerView[1];
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseEventCalendarFragment
                && GalleryTest.current(menu).getView() != null
                && (list[0] = GalleryTest.current(menu).getView().findViewById(R.id.events_recycler)).getAdapter() != null);
        return list[0];
    }

    @Test
    public void anEventsDetailsShowItAndAttend() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ben.okafor@example.com", "fade2024");
        RecyclerView events = openEvents(menu);
        tap(GalleryTest.row(events, 1));
        TextView[] title = new TextView[1];
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseEventDetailsFragment
                && GalleryTest.current(menu).getView() != null
                && "Free fades for charity".contentEquals((title[0] = GalleryTest.current(menu).getView().findViewById(R.id.title)).getText()));
        View details = GalleryTest.current(menu).getView();
        // Ben already attends: the button un-attends
        tap(details.findViewById(R.id.container_attend));
        // Waits for id 2 to leave event 1's subscribers, confirming the button removed an existing
        // attendance.
        AppStart.idleUntil(() -> !subscribers(1).contains(new JsonPrimitive(2)));
        assertFalse(subscribers(1).contains(new JsonPrimitive(2)));
    }

    @Test
    public void anEventsPlaceOpensTheMapWithItsLocation() {
        MenuActivity menu = AppStart.start();
        RecyclerView events = openEvents(menu);
        tap(GalleryTest.row(events, 1).findViewById(R.id.container_location));
        android.content.Intent map = AppStart.waitForStartedActivity(menu);
        // The map screen is started explicitly, so its component names the map activity class.
        assertEquals(com.ralvevex.barbershop.activity.maps.MapActivity.class.getName(), map.getComponent().getClassName());
        // The place travels as a parcelable extra under LOCATION_PREF and carries the event's
        // address.
        com.ralvevex.barbershop.model.Location place = (com.ralvevex.barbershop.model.Location) map.getParcelableExtra("LOCATION_PREF");
        assertEquals("12 Harbour Street, Dublin", place.getAddress());
    }
}

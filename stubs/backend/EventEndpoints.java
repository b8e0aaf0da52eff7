/*
 * Part of the backend stand-in (see Backend): the business's events and who attends them (the
 * app's AppEventApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * AppEventApi: GET AppEvent?appEventId (a page after that event), GET AppEvent/{id},
 * GET AppEvent/{id}/Subscribe, GET AppEvent/{id}/Unsubscribe, GET AppEvent/ByDate?dateStamp,
 * GET AppEvent/ByMonthDay?dateStamp. Events (state list "events") hold their start and end as
 * epoch millis (UTC) and their attendees' ids in "subscribers".
 */
final class EventEndpoints {

    static final int PAGE_SIZE = 10;

    private EventEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "AppEvent", c -> list(b, c));
        b.route("GET", "AppEvent/ByDate", c -> byDate(b, c));
        b.route("GET", "AppEvent/ByMonthDay", c -> byMonthDay(b, c));
        b.route("GET", "AppEvent/{id}", c -> view(event(b, c.param("id")), c.userOrNull()));
        b.route("GET", "AppEvent/{id}/Subscribe", c -> subscribe(b, c, true));
        b.route("GET", "AppEvent/{id}/Unsubscribe", c -> subscribe(b, c, false));
    }

    private static JsonObject event(Backend b, String id) {
        JsonObject event;
        try {
            event = b.find("events", Integer.parseInt(id));
        } catch (NumberFormatException e) {
            event = null;
        }
        if (event == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        return event;
    }

    /** The Event as the caller sees it: isSubscribe for the signed-in user, canSubscribe unless subscribed or ended. */
    private static JsonObject view(JsonObject event, JsonObject user) {
        JsonObject out = event.deepCopy();
        JsonArray subscribers = event.has("subscribers") ? event.getAsJsonArray("subscribers") : new JsonArray();
        out.remove("subscribers");
        boolean subscribed = user != null && subscribers.contains(user.get("id"));
        out.addProperty("isSubscribe", subscribed);
        out.addProperty("canSubscribe", !subscribed && event.get("endDateTime").getAsLong() > System.currentTimeMillis());
        return out;
    }

    /** An EventsResponse: the events by start time, a page after the event given (from the start when null or 0). */
    private static Object list(Backend b, Backend.Call c) {
        JsonArray all = sorted(b, c.userOrNull());
        Integer after = c.intQuery("appEventId");
        return GalleryEndpoints.page(all, after, PAGE_SIZE);
    }

    private static JsonArray sorted(Backend b, JsonObject user) {
        java.util.List<JsonObject> events = new java.util.ArrayList<>();
        for (JsonElement e : b.list("events")) {
            events.add(view(e.getAsJsonObject(), user));
        }
        events.sort(java.util.Comparator.comparingLong(e -> e.get("startDateTime").getAsLong()));
        JsonArray out = new JsonArray();
        events.forEach(out::add);
        return out;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static boolean on(JsonObject event, LocalDate day) {
        return !day(event.get("startDateTime").getAsLong()).isAfter(day) && !day(event.get("endDateTime").getAsLong()).isBefore(day);
    }

    private static long stamp(Backend.Call c) {
        String stamp = c.query("dateStamp");
        try {
            return Long.parseLong(stamp);
        } catch (NumberFormatException | NullPointerException e) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
    }

    /** The events taking place on the (UTC) day of dateStamp. */
    private static Object byDate(Backend b, Backend.Call c) {
        LocalDate day = day(stamp(c));
        JsonArray out = new JsonArray();
        for (JsonElement e : sorted(b, c.userOrNull())) {
            if (on(e.getAsJsonObject(), day)) {
                out.add(e);
            }
        }
        return out;
    }

    /** EventCalendarItems for each day of dateStamp's month: the day (midnight UTC) and whether any event takes place then. */
    private static Object byMonthDay(Backend b, Backend.Call c) {
        LocalDate first = day(stamp(c)).withDayOfMonth(1);
        JsonArray out = new JsonArray();
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            boolean any = false;
            for (JsonElement e : b.list("events")) {
                any |= on(e.getAsJsonObject(), d);
            }
            JsonObject item = new JsonObject();
            item.addProperty("day", d.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            item.addProperty("isAny", any);
            out.add(item);
        }
        return out;
    }

    /** The signed-in user attends (or stops attending) an event that hasn't ended. */
    private static Object subscribe(Backend b, Backend.Call c, boolean attend) {
        JsonObject user = c.user();
        JsonObject event = event(b, c.param("id"));
        if (event.get("endDateTime").getAsLong() <= System.currentTimeMillis()) {
            throw new Backend.Fail(400, "EVENT_IS_OVER");
        }
        if (!event.has("subscribers")) {
            event.add("subscribers", new JsonArray());
        }
        JsonArray subscribers = event.getAsJsonArray("subscribers");
        subscribers.remove(user.get("id"));
        if (attend) {
            subscribers.add(user.get("id"));
        }
        return null;
    }
}

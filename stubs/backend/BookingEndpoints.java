/*
 * Part of the backend stand-in (see Backend): booking (AppointmentApi: categories, services,
 * staff, calendars of free slots, bookings, booking coupons) and the client's bookings (ClientApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Categories ("bookingCategories"), services ("services", each with its category, staffIds and
 * suggestionIds = the extras offered with it) and "staff" come from the seed; "bookings" are kept
 * per user. Times travel as UTC milliseconds (the app's DateTimeAdapter). A free slot is a start
 * on the booking interval within the opening hours of config.sessions (dayOfWeek 0 = Sunday) where
 * the staff member has no booked service overlapping [start, start + duration), not in the past
 * and not beyond settings.upfrontBookingPeriod.
 */
final class BookingEndpoints {
    private static final long MINUTE = 60_000L;
    private static final long DAY = 86_400_000L;
    private static final int PAGE = 10;
    private static final int RECOMMENDED = 3;

    private BookingEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "v2/categories", c -> categories(b));
        b.route("GET", "v2/appointments", c -> services(b, c.intQuery("categoryId")));
        b.route("GET", "v2/appointments/{appointmentId}", c -> appointment(b, c.intParam("appointmentId")));
        b.route("POST", "v2/calendar/{appointmentId}", c -> calendar(b, c, false));
        b.route("POST", "v2/calendar/{appointmentId}/suggested", c -> calendar(b, c, true));
        b.route("POST", "v2/calendar/{appointmentId}/dates", c -> dates(b, c));
        b.route("POST", "Coupon/booking", c -> ShopEndpoints.coupon(b, c));
        b.route("POST", "v2/bookings/CreateBookingsWithInfo", c -> create(b, c));
        b.route("GET", "v2/bookings/Profile", c -> profile(b, c));
        b.route("GET", "v2/bookings/{bookingInfoId}", c -> booking(b, c.user(), c.intParam("bookingInfoId")));
        b.route("DELETE", "v2/bookings/{referenceNumber}", c -> cancel(b, c.user(), c.param("referenceNumber")));
    }

    private static Object categories(Backend b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("bookingCategories")) {
            if (e.getAsJsonObject().get("isVisible").getAsBoolean()) {
                out.add(e);
            }
        }
        return out;
    }

    /** The category's services (BookingService), each with its extras ("suggestions") spelt out. */
    private static Object services(Backend b, Integer categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("services")) {
            JsonObject s = e.getAsJsonObject();
            if (categoryId == null || s.get("categoryId").getAsInt() == categoryId) {
                out.add(service(b, s));
            }
        }
        return out;
    }

    private static JsonObject service(Backend b, JsonObject s) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"id", "imageName", "name", "description", "duration", "price", "requestDeposit", "isGroupAppointment", "discount"}) {
            out.add(key, s.get(key));
        }
        JsonArray extras = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("suggestionIds")) {
            JsonObject x = service(b, id.getAsInt());
            JsonObject extra = new JsonObject();
            for (String key : new String[] {"id", "name", "price", "duration", "imageName"}) {
                extra.add(key, x.get(key));
            }
            extras.add(extra);
        }
        out.add("suggestions", extras);
        return out;
    }

    private static JsonObject service(Backend b, int id) {
        JsonObject s = b.find("services", id);
        if (s == null) {
            throw new Backend.Fail(404, "ERROR_SERVICE_ID_IS_INCORRECT");
        }
        return s;
    }

    private static JsonObject staff(Backend b, int staffId) {
        for (JsonElement e : b.list("staff")) {
            if (e.getAsJsonObject().get("staffId").getAsInt() == staffId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service's staff and timing (Appointment). */
    private static Object appointment(Backend b, int id) {
        JsonObject s = service(b, id);
        JsonObject out = new JsonObject();
        JsonArray staffs = new JsonArray();
        for (JsonElement sid : s.getAsJsonArray("staffIds")) {
            staffs.add(staff(b, sid.getAsInt()));
        }
        out.add("staffs", staffs);
        out.add("timeBetweenAppointments", s.get("timeBetweenAppointments"));
        out.add("isGroupAppointment", s.get("isGroupAppointment"));
        out.add("duration", s.get("duration"));
        return out;
    }

    // ---- free slots

    /** Opening hours of that day as [start, end] ms of day, or null when closed. */
    private static long[] hours(Backend b, LocalDate day) {
        int dow = day.getDayOfWeek().getValue() % 7;
        for (JsonElement e : b.object("config").getAsJsonArray("sessions")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("dayOfWeek").getAsInt() == dow && d.getAsJsonArray("sessions").size() > 0) {
                JsonObject s = d.getAsJsonArray("sessions").get(0).getAsJsonObject();
                return new long[] {s.get("startTime").getAsLong(), s.get("endTime").getAsLong()};
            }
        }
        return null;
    }

    private static long interval(Backend b) {
        JsonObject config = b.object("config");
        return config.has("bookingSettingsConfig") ? config.getAsJsonObject("bookingSettingsConfig").get("bookingInterval").getAsLong() * MINUTE : 15 * MINUTE;
    }

    /** Whether the staff member is free for [start, end) (booked, not cancelled, bookings only). */
    private static boolean free(Backend b, int staffId, long start, long end) {
        for (JsonElement e : b.list("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (booking.get("status").getAsInt() != 0) {
                continue;
            }
            for (JsonElement ie : booking.getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                if (item.get("staffId").getAsInt() == staffId && item.get("start").getAsLong() < end && start < item.get("end").getAsLong()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the start can be booked at all: opening hours of its day, not past, not too far ahead. */
    private static boolean bookable(Backend b, long start, long end) {
        long now = System.currentTimeMillis();
        JsonObject settings = b.object("config").getAsJsonObject("settings");
        long upfront = settings.has("upfrontBookingPeriod") ? settings.get("upfrontBookingPeriod").getAsLong() : 30 * DAY;
        if (start < now || start > now + upfront) {
            return false;
        }
        LocalDate day = Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).toLocalDate();
        long[] open = hours(b, day);
        long dayStart = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return open != null && start >= dayStart + open[0] && end <= dayStart + open[1];
    }

    /** The service's free slots of the day (calendar Sessions: staff, service, startTime, endTime). */
    private static JsonArray slots(Backend b, JsonObject s, LocalDate day) {
        JsonArray out = new JsonArray();
        long[] open = hours(b, day);
        if (open == null) {
            return out;
        }
        long dayStart = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long duration = s.get("duration").getAsLong() * MINUTE;
        for (long t = dayStart + open[0]; t + duration <= dayStart + open[1]; t += interval(b)) {
            for (JsonElement sid : s.getAsJsonArray("staffIds")) {
                if (bookable(b, t, t + duration) && free(b, sid.getAsInt(), t, t + duration)) {
                    out.add(slot(b, s, sid.getAsInt(), t, t + duration));
                }
            }
        }
        return out;
    }

    private static JsonObject slot(Backend b, JsonObject s, int staffId, long start, long end) {
        JsonObject slot = new JsonObject();
        slot.add("staff", staff(b, staffId));
        slot.add("service", service(b, s));
        slot.addProperty("startTime", start);
        slot.addProperty("endTime", end);
        return slot;
    }

    /** The extras after a slot, each on a free staff member right after the one before, side by side; null if one can't be fitted. */
    private static JsonArray chain(Backend b, JsonArray extraIds, int index, long start) {
        JsonArray out = new JsonArray();
        if (index >= extraIds.size()) {
            return out;
        }
        JsonObject x = service(b, extraIds.get(index).getAsInt());
        long end = start + x.get("duration").getAsLong() * MINUTE;
        for (JsonElement sid : x.getAsJsonArray("staffIds")) {
            if (bookable(b, start, end) && free(b, sid.getAsInt(), start, end)) {
                JsonArray next = chain(b, extraIds, index + 1, end);
                if (next != null) {
                    JsonObject combination = slot(b, x, sid.getAsInt(), start, end);
                    combination.add("combinations", new JsonArray());
                    out.add(combination);
                    out.addAll(next);
                    return out;
                }
            }
        }
        return null;
    }

    private static LocalDate day(JsonObject body, String key, LocalDate fallback) {
        return body.has(key) && !body.get(key).isJsonNull()
                ? Instant.ofEpochMilli(body.get(key).getAsLong()).atZone(ZoneOffset.UTC).toLocalDate() : fallback;
    }

    /**
     * The calendar (CalendarRequestModel startTime..endTime): workingHours, then per day the free
     * slots (DefaultCalendar) or, with extras, one combination per start time: a slot and the extras
     * after it (SuggestedCalendar).
     */
    private static Object calendar(Backend b, Backend.Call c, boolean suggested) throws IOException {
        JsonObject s = service(b, c.intParam("appointmentId"));
        JsonObject body = c.json();
        JsonArray extras = body.has("suggestions") && body.get("suggestions").isJsonArray() ? body.getAsJsonArray("suggestions") : new JsonArray();
        LocalDate from = day(body, "startTime", LocalDate.now(ZoneOffset.UTC));
        LocalDate to = day(body, "endTime", from.plusMonths(1));
        long open = Long.MAX_VALUE;
        long close = 0;
        for (JsonElement e : b.object("config").getAsJsonArray("sessions")) {
            for (JsonElement se : e.getAsJsonObject().getAsJsonArray("sessions")) {
                open = Math.min(open, se.getAsJsonObject().get("startTime").getAsLong());
                close = Math.max(close, se.getAsJsonObject().get("endTime").getAsLong());
            }
        }
        JsonObject hours = new JsonObject();
        hours.addProperty("startTime", open);
        hours.addProperty("endTime", close);
        hours.add("duration", s.get("duration"));
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            long date = d.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            JsonArray slots = slots(b, s, d);
            if (suggested) {
                JsonArray combinations = new JsonArray();
                for (JsonElement e : slots) {
                    JsonObject slot = e.getAsJsonObject();
                    JsonArray next = chain(b, extras, 0, slot.get("endTime").getAsLong());
                    boolean taken = combinations.size() > 0
                            && combinations.get(combinations.size() - 1).getAsJsonObject().get("startTime").equals(slot.get("startTime"));
                    if (next != null && !taken) {
                        slot.add("combinations", next);
                        combinations.add(slot);
                    }
                }
                day.addProperty("day", date);
                day.add("combinations", combinations);
            } else {
                day.addProperty("date", date);
                day.add("sessions", slots);
            }
            days.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("workingHours", hours);
        out.add("days", days);
        return out;
    }

    /** The first days from startTime that have a free slot (RecommendedDate). */
    private static Object dates(Backend b, Backend.Call c) throws IOException {
        JsonObject s = service(b, c.intParam("appointmentId"));
        LocalDate from = day(c.json(), "startTime", LocalDate.now(ZoneOffset.UTC));
        JsonArray out = new JsonArray();
        for (LocalDate d = from; out.size() < RECOMMENDED && d.isBefore(from.plusMonths(2)); d = d.plusDays(1)) {
            JsonArray slots = slots(b, s, d);
            if (slots.size() > 0) {
                JsonObject date = new JsonObject();
                date.add("date", slots.get(0).getAsJsonObject().get("startTime"));
                out.add(date);
            }
        }
        return out;
    }

    /**
     * Books the services at the times chosen (BookingConfirmRequestModel) if each staff member is
     * still free; answers the booking (reference, title, times) and, for a card payment, the
     * payment to make (the booking stays unpaid until the payment service, absent here, confirms).
     */
    private static Object create(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        JsonArray wanted = body.has("bookings") ? body.getAsJsonArray("bookings") : new JsonArray();
        if (wanted.size() == 0) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        JsonArray items = new JsonArray();
        StringBuilder title = new StringBuilder();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject s = service(b, w.get("appointmentId").getAsInt());
            long start = w.get("bookingTime").getAsLong();
            long end = start + s.get("duration").getAsLong() * MINUTE;
            int staffId = w.has("staffId") && !w.get("staffId").isJsonNull() ? w.get("staffId").getAsInt() : s.getAsJsonArray("staffIds").get(0).getAsInt();
            boolean offered = false;
            for (JsonElement sid : s.getAsJsonArray("staffIds")) {
                offered |= sid.getAsInt() == staffId;
            }
            if (!offered || !bookable(b, start, end) || !free(b, staffId, start, end)) {
                throw new Backend.Fail(409, "ERROR_TIME_FOR_BOOKING_IS_NOT_FREE");
            }
            JsonObject item = new JsonObject();
            item.add("appointmentId", s.get("id"));
            item.addProperty("staffId", staffId);
            item.addProperty("start", start);
            item.addProperty("end", end);
            items.add(item);
            title.append(title.length() == 0 ? "" : ", ").append(s.get("name").getAsString());
        }
        int id = b.nextId("bookings");
        JsonObject booking = new JsonObject();
        booking.addProperty("id", id);
        booking.add("clientId", user.get("id"));
        booking.addProperty("referenceNumber", "NB-" + (1000 + id));
        booking.addProperty("status", 0);
        booking.add("type", body.get("type"));
        booking.add("comment", body.get("comment"));
        booking.add("coupon", body.get("coupon"));
        booking.add("paymentInfo", body.get("paymentInfo"));
        booking.add("items", items);
        b.list("bookings").add(booking);

        JsonObject info = new JsonObject();
        info.add("reference", booking.get("referenceNumber"));
        info.addProperty("title", title.toString());
        info.add("startTime", items.get(0).getAsJsonObject().get("start"));
        info.add("endTime", items.get(items.size() - 1).getAsJsonObject().get("end"));
        JsonObject out = new JsonObject();
        out.add("bookingInfo", info);
        JsonObject payment = body.has("paymentInfo") && body.get("paymentInfo").isJsonObject() ? body.getAsJsonObject("paymentInfo") : null;
        if (payment != null && payment.has("type") && payment.get("type").getAsInt() == 0) {
            int provider = payment.has("paymentProvider") ? payment.get("paymentProvider").getAsInt() : 6;
            JsonObject purchase = new JsonObject();
            purchase.addProperty("paymentProvider", String.valueOf(provider));
            purchase.addProperty("redirectUrl", provider == 6 ? "pi_standin_booking_" + id + "_secret"
                    : "https://payments.example/pay?bookingId=" + id);
            out.add("purchaseResponse", purchase);
        }
        return out;
    }

    // ---- the client's bookings

    private static JsonObject own(Backend b, JsonObject user, int id) {
        JsonObject booking = b.find("bookings", id);
        if (booking == null || booking.get("clientId").getAsInt() != user.get("id").getAsInt()) {
            throw new Backend.Fail(404, "ERROR_BOOKING_ID_IS_INCORRECT");
        }
        return booking;
    }

    private static JsonElement currency(Backend b, int currencyId) {
        for (JsonElement e : b.object("config").getAsJsonArray("currencies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == currencyId) {
                return e;
            }
        }
        return null;
    }

    private static double price(JsonArray prices, int currencyId) {
        for (JsonElement e : prices) {
            if (e.getAsJsonObject().get("currencyId").getAsInt() == currencyId) {
                return e.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return prices.size() > 0 ? prices.get(0).getAsJsonObject().get("value").getAsDouble() : 0;
    }

    /** A booking as the app shows it (AppointmentModel); it can be cancelled while booked and outside the cancellation window. */
    private static JsonObject model(Backend b, JsonObject booking) {
        JsonObject payment = booking.has("paymentInfo") && booking.get("paymentInfo").isJsonObject() ? booking.getAsJsonObject("paymentInfo") : null;
        int currencyId = payment != null && payment.has("currencyId") ? payment.get("currencyId").getAsInt() : 1;
        JsonArray items = booking.getAsJsonArray("items");
        long first = items.get(0).getAsJsonObject().get("start").getAsLong();
        JsonObject settings = b.object("config").getAsJsonObject("settings");
        long window = settings.has("bookingCancellationTime") ? settings.get("bookingCancellationTime").getAsLong() : 0;
        int status = booking.get("status").getAsInt();
        double total = 0;
        double deposit = 0;
        int duration = 0;
        JsonArray services = new JsonArray();
        JsonArray staffs = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject s = service(b, item.get("appointmentId").getAsInt());
            double price = price(s.getAsJsonArray("price"), currencyId);
            total += price;
            deposit += price(s.getAsJsonArray("requestDeposit"), currencyId);
            duration += s.get("duration").getAsInt();
            JsonObject p = new JsonObject();
            p.addProperty("value", price);
            p.add("currency", currency(b, currencyId));
            JsonObject service = new JsonObject();
            service.add("name", s.get("name"));
            service.add("duration", s.get("duration"));
            service.add("price", p);
            service.add("startDate", item.get("start"));
            service.add("endDate", item.get("end"));
            services.add(service);
            JsonObject staff = staff(b, item.get("staffId").getAsInt());
            JsonObject st = new JsonObject();
            st.add("name", staff.get("name"));
            st.add("imageName", staff.get("imageName"));
            st.add("comment", booking.get("comment"));
            staffs.add(st);
        }
        JsonObject out = new JsonObject();
        out.add("bookingInfoId", booking.get("id"));
        out.add("id", booking.get("id"));
        out.addProperty("isAbleToCancel", status == 0 && first - System.currentTimeMillis() > window);
        out.addProperty("bookingDate", first);
        out.addProperty("status", String.valueOf(status));
        out.add("referenceNumber", booking.get("referenceNumber"));
        out.addProperty("deposit", deposit);
        out.addProperty("discount", 0);
        out.addProperty("duration", duration);
        out.addProperty("price", total);
        out.add("appointments", services);
        out.add("staffs", staffs);
        out.add("currency", currency(b, currencyId));
        return out;
    }

    /** The user's bookings, newest first, older than the booking id given (PaginationResponse). */
    private static Object profile(Backend b, Backend.Call c) {
        int userId = c.user().get("id").getAsInt();
        Integer before = c.intQuery("bookingInfoId");
        JsonArray all = b.list("bookings");
        JsonArray data = new JsonArray();
        boolean last = true;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject booking = all.get(i).getAsJsonObject();
            if (booking.get("clientId").getAsInt() == userId && (before == null || booking.get("id").getAsInt() < before)) {
                if (data.size() == PAGE) {
                    last = false;
                    break;
                }
                data.add(model(b, booking));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("isLast", last);
        page.add("data", data);
        return page;
    }

    private static Object booking(Backend b, JsonObject user, int id) {
        return model(b, own(b, user, id));
    }

    /** Cancels the user's booking of that reference, unless it is past the cancellation window. */
    private static Object cancel(Backend b, JsonObject user, String reference) {
        for (JsonElement e : b.list("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (booking.get("referenceNumber").getAsString().equals(reference) && booking.get("clientId").getAsInt() == user.get("id").getAsInt()) {
                if (!model(b, booking).get("isAbleToCancel").getAsBoolean()) {
                    throw new Backend.Fail(400, "ERROR_UNABLE_TO_CANCEL_BOOKING");
                }
                booking.addProperty("status", 1);
                return null;
            }
        }
        throw new Backend.Fail(404, "ERROR_BOOKING_ID_IS_INCORRECT");
    }
}

/*
 * Decides whether the shop is open right now from its weekly schedule. isOpenNow shifts the
 * current GMT time by an hour offset and picks the schedule entry for that weekday. It then builds
 * start and end calendars on that date from the period's stored times, using atTimeOnDay and
 * endOfDay. Both of those rely on copyDate to move a time of day onto the date.
 */
package com.ralvevex.barbershop.cart.menu;

import com.ralvevex.barbershop.Paths;
import com.ralvevex.barbershop.model2.DailySchedule;
import com.ralvevex.barbershop.model2.TimePeriod;
import com.ralvevex.barbershop.schedule.ShopSchedule;

import java.util.Calendar;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class BusinessHoursKt {

    /**
     * Keeps the time of day of timeInMillis, read in GMT, and moves it onto day's date; a start
     * stored as 9 hours after the epoch becomes 09:00 on that date.
     */
    private static Calendar atTimeOnDay(long timeInMillis, Calendar day) {
        Calendar startCalendar = Calendar.getInstance(Paths.gmtTimeZone);
        startCalendar.setTimeInMillis(timeInMillis);
        copyDate(startCalendar, day);
        return startCalendar;
    }

    // Moves the end to the next day when it is earlier than the start hour
    private static Calendar endOfDay(long timeInMillis, Calendar day, Calendar startCalendar) {
        Calendar endCalendar = Calendar.getInstance(Paths.gmtTimeZone);
        endCalendar.setTimeInMillis(timeInMillis);
        copyDate(endCalendar, day);
        int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        // Only hours are compared: a 22:00 to 02:00 period gets its end moved to 02:00 the next
        // day, while 10:00 to 10:30 stays on the same day.
        if (endCalendar.get(Calendar.HOUR_OF_DAY) < startHour) {
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return endCalendar;
    }

    private static void copyDate(Calendar calendar, Calendar day) {
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        int month = day.get(Calendar.MONTH);
        // Calendar.set with year, month and day leaves the time-of-day fields untouched, which is
        // why the hour survives the copy.
        calendar.set(day.get(Calendar.YEAR), month, dayOfMonth);
    }

    public static boolean isOpenNow(ShopSchedule schedule, int offset) {
        Calendar now = Calendar.getInstance(Paths.gmtTimeZone);
        // The shifted GMT calendar is read as wall-clock time at the offset, so its fields give
        // the local weekday and hour.
        now.add(Calendar.HOUR_OF_DAY, offset);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so schedule days are matched as 0 for
        // Sunday through 6 for Saturday.
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK) - 1;
        DailySchedule dailySchedule = null;
        for (DailySchedule candidate : schedule.getDailySchedules()) {
            if (dayOfWeek == candidate.getDayOfWeek()) {
                dailySchedule = candidate;
                break;
            }
        }
        if (dailySchedule != null) {
            List<TimePeriod> workTimes = dailySchedule.getWorkTimes();
            if (workTimes != null && !workTimes.isEmpty()) {
                // Only the last work period of the day is checked
                TimePeriod timePeriod = CollectionsKt.first(workTimes);
                Calendar startOfDay = atTimeOnDay(timePeriod.getStartTime(), now);
                // Both bounds are strict, so a moment exactly at the start or end counts as
                // closed.
                return now.before(endOfDay(timePeriod.getEndTime(), now, startOfDay)) && now.after(startOfDay);
            }
        }
        // No entry for the weekday, or no work periods, means closed.
        return false;
    }
}

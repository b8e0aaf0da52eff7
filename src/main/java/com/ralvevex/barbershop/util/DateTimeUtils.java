/*
 * Static helpers that format Joda LocalDateTime values and epoch-millisecond timestamps as strings
 * with fixed patterns, plus one that builds a recording file path. The methods share no state, and
 * each pattern is written inline. The methods that take a long go through
 * LocalDateTime.now().toDateTime(), which only supplies the device's default time zone before
 * withMillis swaps in the given instant, so the current time never reaches the output. Month and
 * weekday names follow the default locale.
 */
package com.ralvevex.barbershop.util;

import android.text.format.DateUtils;

import com.ralvevex.barbershop.Paths;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDateTime;

public final class DateTimeUtils {

    @NotNull
    public static final String createVideoFileName() {
        // The calendar is read in Paths.defaultTimeZone, while the month abbreviation in the name
        // follows the default locale.
        Calendar calendar = Calendar.getInstance(Paths.defaultTimeZone);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        Object[] args = {calendar};
        // The name is VOICE_, then a two-digit day, the short month name and a four-digit year, an
        // underscore, then 24-hour hours, minutes and seconds with no separators, and .mp4. The
        // file lands under Paths.voiceDirPath.
        String videoName = String.format(locale, "VOICE_%1$td%1$tb%1$tY_%1$tH%1$tM%1$tS.mp4", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue((Object)videoName, "java.lang.String.format(locale, format, *args)");
        return Paths.voiceDirPath + videoName;
    }
                      
    @NotNull
    public static final String formatDayAndDate(@NotNull LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        LocalDateTime.Property localDayOfWeek = localDateTime.dayOfWeek();
        Intrinsics.checkNotNullExpressionValue(localDayOfWeek, "localDateTime.dayOfWeek()");
        // The short weekday name, a space, then day and month joined by a dot, each with two
        // digits.
        return localDayOfWeek.getAsShortText() + " " + localDateTime.toString("dd.MM");
    }
                
    @NotNull
    public static final String formatTimeRange(
            @NotNull LocalDateTime startDate,
            @NotNull LocalDateTime endDate
    ) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        String startDateString = startDate.toString("HH:mm");
        // Only the end time carries the AM/PM marker, and both times use 24-hour hours.
        String endDateString = endDate.toString("HH:mm a");
        return startDateString + " - " + endDateString;
    }
                   
    @NotNull
    public static final Date parseDate(long timestamp) {
        // The instant is written out as a day in the default time zone and parsed back through
        // LocalDate, which drops the time of day. The returned Date is that day's midnight in the
        // default zone.
        String localDate = LocalDateTime.now().toDateTime().withMillis(timestamp).toString("dd/MM/yyyy");
        org.joda.time.format.DateTimeFormatterBuilder formatter = new org.joda.time.format.DateTimeFormatterBuilder();
        formatter.appendPattern("dd/MM/yyyy");
        Date date = org.joda.time.LocalDate.parse(localDate, formatter.toFormatter()).toDate();
        Intrinsics.checkNotNullExpressionValue(date, "LocalDate.parse(localDate, formatter).toDate()");
        return date;
    }
                   
    @NotNull
    public static final String formatTimeNow(long timestamp) {
        // Formats the given timestamp, not the current time, as 24-hour hours and minutes.
        String formatted = LocalDateTime.now().toDateTime().withMillis(timestamp).toString("HH:mm", Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(formatted, "LocalDateTime.now()\n    …MAT, Locale.getDefault())");
        return formatted;
    }
                
    @NotNull
    public static final String formatDate(@NotNull LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String formatted = date.toString("dd/MM/yyyy");
        Intrinsics.checkNotNullExpressionValue(formatted, "date.toString(DEFAULT_DATE_FORMAT)");
        return formatted;
    }
                    
    @NotNull
    public static final String formatDateTimeNow(long timestamp) {
        // Day, short month name and year, then 24-hour time after a comma.
        String formatted = LocalDateTime.now().toDateTime().withMillis(timestamp).toString("dd MMM yyyy, HH:mm", Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(formatted, "LocalDateTime.now()\n    …MAT, Locale.getDefault())");
        return formatted;
    }
                 
    @NotNull
    public static final String formatDateLocalized(@NotNull LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The same pattern as formatDate, with the default locale passed in explicitly.
        String formatted = date.toString("dd/MM/yyyy", Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(formatted, "date.toString(DEFAULT_DA…MAT, Locale.getDefault())");
        return formatted;
    }
                    
    @NotNull
    public static final String getRelativeTime(long timestamp) {
        // With DAY_IN_MILLIS as the smallest unit the text counts whole days, so an instant
        // earlier today reads as today rather than in hours or minutes.
        String relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        return relativeTimeSpanString;
    }
                    
    @NotNull
    public static final String formatDayMonth(@NotNull LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        String formatted = localDateTime.toString("dd/MM");
        Intrinsics.checkNotNullExpressionValue(formatted, "localDateTime.toString(DEFAULT_DAY_MONTH_FORMAT)");
        return formatted;
    }
                     
    public static final long millisToHours(long millis) {
        // Integer division truncates: 5,400,000 ms, which is one and a half hours, gives 1.
        return millis / (long)3600000;
    }
                  
    @NotNull
    public static final String formatDotDate(@NotNull LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String formatted = date.toString("dd.MM.yyyy");
        Intrinsics.checkNotNullExpressionValue(formatted, "date.toString(DOT_DATE_FORMAT)");
        return formatted;
    }
                  
    @NotNull
    public static final String formatMonthDay(@NotNull LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        // Short month name first, then a two-digit day.
        String formatted = localDateTime.toString("MMM dd");
        Intrinsics.checkNotNullExpressionValue(formatted, "localDateTime.toString(MONTH_DAY_FORMAT)");
        return formatted;
    }
                  
    @NotNull
    public static final String formatSpaceDate(@NotNull LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        // Day, short month name and year of era, separated by spaces.
        String formatted = localDateTime.toString("dd MMM YYYY");
        Intrinsics.checkNotNullExpressionValue(formatted, "localDateTime.toString(SPACE_DATE_FORMAT)");
        return formatted;
    }
                        
    @NotNull
    public static final String formatDayMonthSpaced(@NotNull LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String formatted = date.toString("dd MMM");
        Intrinsics.checkNotNullExpressionValue(formatted, "date.toString(SPACE_DAY_MONTH_FORMAT)");
        return formatted;
    }
                   
    @NotNull
    public static final String formatTimeWeekday(@NotNull LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // 24-hour time, a comma, then the short weekday name.
        String formatted = date.toString("HH:mm, EEE");
        Intrinsics.checkNotNullExpressionValue(formatted, "date.toString(TIME_WEEK_FORMAT)");
        return formatted;
    }
                   
    @NotNull
    public static final String formatWeekDate(@NotNull LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Full weekday name, a space, then day and month joined by a dot.
        String formatted = date.toString("EEEE dd.MM");
        Intrinsics.checkNotNullExpressionValue(formatted, "date.toString(WEEK_DATE_FORMAT)");
        return formatted;
    }
}

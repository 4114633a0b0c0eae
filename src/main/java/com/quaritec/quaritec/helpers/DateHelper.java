/*
 * Static date utilities. They parse and format timestamps, turn month indices into localised month
 * names from string resources, and build today/yesterday labels. They also compare dates by day or
 * month and compute integer keys for grouping by month or day. Calendars come from
 * Calendar.getInstance(), so day and month boundaries follow the device's default time zone, while
 * SimpleDateFormat patterns use English names. Months follow two conventions: getMonth returns 1
 * to 12, while getMonthString(int), getMonthBefore and Calendar.MONTH use 0 to 11, and
 * getMonthString(String) converts between them. Methods that take Calendar arguments overwrite
 * their time.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quaritec.quaritec.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {
    /**
     * Z is a numeric offset such as +0100.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Indexed directly by day of month, 1 to 31: 1, 21 and 31 get "st", 2 and 22 get "nd", 3 and
     * 23 get "rd", and 11 to 13 get "th".
     */
    public static String[] nthSuffixes = new String[]{ "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st" };

    public static int getMonth(String time) {
        Log.d("DateHelper", "getMonth(), timestamp: " + time);
        // Stays -1 when time is null or does not parse. Otherwise the instant is formatted with
        // "M" in the default time zone and read back as 1 to 12, so an instant near a month
        // boundary can fall in a different month than its written offset suggests.
        int month = -1;
        if (time != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
            Date d = null;

            try {
                d = sdf.parse(time);
                Log.d("DateHelper", "date: " + d);
                SimpleDateFormat monthDate = new SimpleDateFormat("M", Locale.ENGLISH);
                String monthName = monthDate.format(d);
                Log.d("DateHelper", "formattedDate: " + monthName);
                month = Integer.valueOf(monthName);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return month;
    }

    public static String getMonthString(Date date, Context context) {
        //Create a calendar object with the given date. Calendar can be used for Date Math.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // get month index between 0..11
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, matching the switch in the int overload.
        return getMonthString(month, context);
    }

    public static String getMonthString(int month, Context context) {
        String result = "";
        // Expects a 0-based Calendar month constant; any other value returns the empty string.
        switch (month) {
            case Calendar.JANUARY:
                result = context.getString(R.string.january);
                break;
            case Calendar.FEBRUARY:
                result = context.getString(R.string.february);
                break;
            case Calendar.MARCH:
                result = context.getString(R.string.march);
                break;
            case Calendar.APRIL:
                result = context.getString(R.string.april);
                break;
            case Calendar.MAY:
                result = context.getString(R.string.may);
                break;
            case Calendar.JUNE:
                result = context.getString(R.string.june);
                break;
            case Calendar.JULY:
                result = context.getString(R.string.july);
                break;
            case Calendar.AUGUST:
                result = context.getString(R.string.august);
                break;
            case Calendar.SEPTEMBER:
                result = context.getString(R.string.september);
                break;
            case Calendar.OCTOBER:
                result = context.getString(R.string.october);
                break;
            case Calendar.NOVEMBER:
                result = context.getString(R.string.november);
                break;
            case Calendar.DECEMBER:
                result = context.getString(R.string.december);
                break;
        }

        return result;
    }

    public static String getMonthShortString(Date date) {
        //Create a calendar object with the given date. Calendar can be used for Date Math.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // English MMM gives an abbreviation such as "Jan", whatever the device locale.
        SimpleDateFormat monthDate = new SimpleDateFormat("MMM", Locale.ENGLISH);
        return monthDate.format(calendar.getTime());
    }

    public static String getMonthString(String timestamp, Context context) {
        // getMonth gives -1 for null or unparseable input, which becomes -2 and so yields an empty
        // string.
        int month = getMonth(timestamp);
        // getMonth() is 1-based, getMonthString(int) expects a 0-based month index
        return getMonthString(month - 1, context);
    }

    /**
     * Compares the name exactly against each localised month string and returns the 0-based index
     * of the month before it, so January wraps to Calendar.DECEMBER (11). A name matching none
     * returns 0, the same value as Calendar.JANUARY.
     */
    public static int getMonthBefore(String month, Context context) {
        int result = 0;

        if (month.equals(context.getString(R.string.january))) {
            result = Calendar.DECEMBER;
        } else if (month.equals(context.getString(R.string.february))) {
            result = Calendar.JANUARY;
        } else if (month.equals(context.getString(R.string.march))) {
            result = Calendar.FEBRUARY;
        } else if (month.equals(context.getString(R.string.april))) {
            result = Calendar.MARCH;
        } else if (month.equals(context.getString(R.string.may))) {
            result = Calendar.APRIL;
        } else if (month.equals(context.getString(R.string.june))) {
            result = Calendar.MAY;
        } else if (month.equals(context.getString(R.string.july))) {
            result = Calendar.JUNE;
        } else if (month.equals(context.getString(R.string.august))) {
            result = Calendar.JULY;
        } else if (month.equals(context.getString(R.string.september))) {
            result = Calendar.AUGUST;
        } else if (month.equals(context.getString(R.string.october))) {
            result = Calendar.SEPTEMBER;
        } else if (month.equals(context.getString(R.string.november))) {
            result = Calendar.OCTOBER;
        } else if (month.equals(context.getString(R.string.december))) {
            result = Calendar.NOVEMBER;
        }

        return result;
    }

    public static String getShortDateString(Date date, Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        //Get current Date Time
        TimeZone userTimezone = TimeZone.getDefault();
        Date curDateTime = new Date();

        //Create a calendar object with today date. Calendar can be used for Date Math.
        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(curDateTime);
        //Create a calendar object with yesterday date. Calendar can be used for Date Math.
        Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.setTime(curDateTime);
        // add() rolls into larger fields, so on the first day of a year yesterdayDate lands on the
        // last day of the previous year and the YEAR comparison still works.
        yesterdayDate.add(Calendar.DAY_OF_YEAR, -1);

        todayDate.setTimeZone(userTimezone);
        cal.setTimeZone(userTimezone);

        // Both flags compare calendar year and day of year, not elapsed hours, so an instant one
        // minute before midnight counts as yesterday just after midnight.
        boolean today = todayDate.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                todayDate.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
        boolean yesterday = yesterdayDate.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                yesterdayDate.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);

        if (today) {
            return context.getResources().getString(R.string.day_label_today);
        } else if (yesterday) {
            return context.getResources().getString(R.string.day_label_yesterday);
        } else {
            // Format the date string "23 April" in short format
            SimpleDateFormat monthDate = new SimpleDateFormat("d LLLL", Locale.ENGLISH);
            // d is not zero-padded, and LLLL is the stand-alone full month name.
            return monthDate.format(date);
        }
    }

    public static String getMonthAndNthDayString(Date date) {
        //Create a calendar object with the given date. Calendar can be used for Date Math.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Day 22 gives "22nd", which follows the full English month name and a space.
        String dateWithSuffix = dayOfMonth + nthSuffixes[dayOfMonth];

        SimpleDateFormat monthDate = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        String monthString = monthDate.format(date);
        return monthString + " " + dateWithSuffix;
    }

    public static String getDayMonthDayString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    public static boolean isTodayDate(@NonNull Date date1) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(new Date());
        // Now is read into a fresh calendar, so the result follows the current default time zone.
        return isSameDayCalendar(cal1, cal2);
    }

    /**
     * Overwrites the times of the two supplied calendars, which lets a caller reuse one pair
     * across many comparisons; their time zones decide the day boundary.
     */
    public static boolean isSameDayDate(Date date1, Date date2, Calendar cal1, Calendar cal2) {
        cal1.setTime(date1);
        cal2.setTime(date2);
        return isSameDayCalendar(cal1, cal2);
    }

    public static boolean isSameDayDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);
        return isSameDayCalendar(cal1, cal2);
    }

    /**
     * True when date1 falls on the calendar day just before date2. cal2 is moved back one day,
     * rolling across month and year ends, before the days are compared.
     */
    public static boolean isDateDayBefore(@NonNull Date date1, @NonNull Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);
        cal2.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDayCalendar(cal1, cal2);
    }

    /**
     * Each calendar uses its own time zone for YEAR and DAY_OF_YEAR, so calendars in different
     * zones can disagree about the same instant.
     */
    public static boolean isSameDayCalendar(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonthDate(Date date1, Date date2, Calendar cal1, Calendar cal2) {
        cal1.setTime(date1);
        cal2.setTime(date2);
        return isSameMonthCalendar(cal1, cal2);
    }

    public static boolean isSameMonthDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return isSameMonthCalendar(cal1, cal2);
    }

    public static boolean isCurrentMonth(Date date) {
        return isSameMonthDate(date, new Date());
    }

    public static boolean isSameMonthCalendar(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    public static int yearMonthHash(Calendar cal, Date date) {
        cal.setTime(date);
        // For a Gregorian calendar, getActualMaximum(MONTH) is 11, so this is 12 times the year
        // plus the month index. December of year Y gives 12Y+11 and January of Y+1 gives 12Y+12,
        // so consecutive months stay consecutive.
        return cal.get(Calendar.YEAR) * (cal.getActualMaximum(Calendar.MONTH) + 1) + cal.get(Calendar.MONTH);
    }

    public static int yearMonthHash(Date date) {
        Calendar cal = Calendar.getInstance();
        return yearMonthHash(cal, date);
    }

    public static int yearDayHash(Calendar cal, Date date) {
        cal.setTime(date);
        // Multiplies the year by that year's length, 365 or 366, and adds the 1-based day of year;
        // day 32 of a 365-day year Y gives 365Y+32. The cal argument is overwritten.
        return cal.get(Calendar.YEAR) * cal.getActualMaximum(Calendar.DAY_OF_YEAR) + cal.get(Calendar.DAY_OF_YEAR);
    }

    public static String getDateAsString(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // month is 0-based, and the time of day keeps the current time from getInstance. The
        // lenient default calendar normalises overflow, so month 0 with day 32 formats as "01 Feb"
        // followed by the year.
        cal.set(year, month, day);
        Date date = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getFormattedDateTime(Date fromDate) {
        // Same pattern getMonth parses, written in the default time zone with its numeric offset,
        // so the output can be passed back to getMonth.
        DateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        return df.format(fromDate);
    }
}

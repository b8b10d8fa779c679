/*
 * Predicts cycle dates from a given date using fixed day offsets and returns them as JSON objects
 * of yyyy-MM-dd strings. getDayDifference measures the whole days between two strings in that
 * format, and getDayMonth turns a month and day into a localized label. Every method catches its
 * own exceptions and returns a fallback value instead of throwing.
 */
package com.zallalio.periodtracker.util;

import android.content.Context;

import com.zallalio.periodtracker.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * get the predict days for period day and ovulation day
 */
public class DateCalculationUtil {
    /**
     * Formats in the device's default time zone, producing the same yyyy-MM-dd pattern that
     * getDayDifference parses.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Assumes a 28-day cycle and a period span ending 5 days after it starts: a start on day D
     * gives nextStart D+28 and nextEnd D+33.
     */
    public static JSONObject getPredictedPeriodsDate(Date dateObj) {

        JSONObject predictPeriods = new JSONObject();
        try {

            // Predict next PeriodDate
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            // Calendar.add carries over month and year boundaries, so the 28 days may land in the
            // next month or year.
            cal.add(Calendar.DATE, 28);
            Date nextStartDate = cal.getTime();

            cal.setTime(nextStartDate);
            cal.add(Calendar.DATE, 5);
            Date nextEndDate = cal.getTime();

            predictPeriods.put("nextStart", dateFormat.format(nextStartDate));
            predictPeriods.put("nextEnd", dateFormat.format(nextEndDate));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If anything throws, such as a null date, the returned object is empty or holds only the
        // keys put before the failure.
        return predictPeriods;
    }

    /**
     * Treats dateObj as the expected start of the next period: for day D, ovulationDate is D−14,
     * ovulationStart D−19 and ovulationEnd D−10.
     */
    public static JSONObject getPredictedOvulationDay(Date dateObj) {
        JSONObject ovulationDays = new JSONObject();
        try {
            // Predict Ovulation Day
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            cal.add(Calendar.DAY_OF_YEAR, -14);
            Date ovulationDate = cal.getTime();

            cal.setTime(ovulationDate);
            // Both window ends are measured from ovulationDate, not chained from each other,
            // because cal is reset to it before each add.
            cal.add(Calendar.DAY_OF_YEAR, -5);
            Date ovulationStart = cal.getTime();

            cal.setTime(ovulationDate);
            cal.add(Calendar.DAY_OF_YEAR, 4);
            Date ovulationEnd = cal.getTime();

            ovulationDays.put("ovulationDate", dateFormat.format(ovulationDate));
            ovulationDays.put("ovulationStart", dateFormat.format(ovulationStart));
            ovulationDays.put("ovulationEnd", dateFormat.format(ovulationEnd));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ovulationDays;
    }


    /**
     * return the string according to month and day. Different for Chinese language
     * @param context context activity
     * @param month current month
     * @param day current day
     * @return the string of month and day as formated day
     */
    public static String getDayMonth(Context context, int month, int day) {
        // Stays empty for a month outside 1 to 12 in non-Chinese locales, and when a resource
        // lookup throws.
        String formatedDay = new String();
        try {
            // Chinese order is number, month suffix, number, day suffix, all from string
            // resources; month 3, day 8 gives "3", the month string, "8", the day string.
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh") || Locale.getDefault().getLanguage().startsWith("zh_")) {
                formatedDay = month + context.getString(R.string.month) + day + context.getString(R.string.day);
            } else {
                // Months are 1-based here, unlike Calendar.MONTH, so a Calendar value must have 1
                // added before it is passed in.
                switch (month) {
                    case 1:
                        formatedDay = context.getString(R.string.january) + " " + day;
                        break;
                    case 2:
                        formatedDay = context.getString(R.string.february) + " " + day;
                        break;
                    case 3:
                        formatedDay = context.getString(R.string.march) + " " + day;
                        break;
                    case 4:
                        formatedDay = context.getString(R.string.april) + " " + day;
                        break;
                    case 5:
                        formatedDay = context.getString(R.string.may) + " " + day;
                        break;
                    case 6:
                        formatedDay = context.getString(R.string.june) + " " + day;
                        break;
                    case 7:
                        formatedDay = context.getString(R.string.july) + " " + day;
                        break;
                    case 8:
                        formatedDay = context.getString(R.string.august) + " " + day;
                        break;
                    case 9:
                        formatedDay = context.getString(R.string.september) + " " + day;
                        break;
                    case 10:
                        formatedDay = context.getString(R.string.october) + " " + day;
                        break;
                    case 11:
                        formatedDay = context.getString(R.string.november) + " " + day;
                        break;
                    case 12:
                        formatedDay = context.getString(R.string.december) + " " + day;
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatedDay;
    }

    public static int getDayDifference(String date1, String date2) {
        // Returned when either string fails to parse; it is also the real result when date2 is one
        // day before date1.
        int daysBetween = -1;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Parse in UTC so daylight saving changes do not shorten a day
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startDate = format.parse(date1);
            Date endDate = format.parse(date2);
            // Negative when date2 is earlier than date1.
            long different = endDate.getTime() - startDate.getTime();
            // convert truncates toward zero. Two midnights 10 days apart differ by 864,000,000 ms,
            // which gives exactly 10.
            daysBetween = (int) TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return daysBetween;
    }
}

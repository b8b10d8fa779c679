// Stand-in for the com.haibin calendar view library, which is not served here: shows one month as
// a seven-column grid of day cells (weeks start on Sunday), marks days given to setSchemeDate with
// their scheme colour, and reports taps, long presses and month changes to the listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one month as rows of plain text cells that showMonth rebuilds from scratch on each month
 * change, after which refresh must run so the new cells get their scheme marks and the selection
 * border; month changes, through changeMonth, report to the select listener with isClick false and
 * to the year listener only when the year moves, while taps report with isClick true.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private int curYear, curMonth, curDay;
    // The month on screen; month is 1..12.
    private int shownYear, shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    // Day cells of the shown month; each cell's tag is its Calendar.
    private List<TextView> cells = new ArrayList<>();

    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);

        shownYear = curYear;
        shownMonth = curMonth;
        showMonth();
        selected = (Calendar) cells.get(curDay - 1).getTag();
        refresh();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    // Replaces all marks; the map is kept so later months are marked from it too.
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        refresh();
    }

    /**
     * The smoothScroll flag is ignored in this stub and the grid switches at once, whereas the
     * library's calendar view animates the move to the previous month when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        if (shownMonth == 1) {
            changeMonth(shownYear - 1, 12);
        } else {
            changeMonth(shownYear, shownMonth - 1);
        }
    }

    /**
     * As in scrollToPre, smoothScroll is ignored here, unlike the library, which animates the move
     * when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        if (shownMonth == 12) {
            changeMonth(shownYear + 1, 1);
        } else {
            changeMonth(shownYear, shownMonth + 1);
        }
    }

    // Shows the given month with its first day (or today in today's month) selected.
    private void changeMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }

        showMonth();
        int day = (year == curYear && month == curMonth) ? curDay : 1;
        selected = (Calendar) cells.get(day - 1).getTag();
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    // Rebuilds the grid: a row per week, blank cells before the 1st so weekdays line up.
    private void showMonth() {
        removeAllViews();
        cells.clear();

        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        float density = getResources().getDisplayMetrics().density;
        int height = (int) (40 * density);
        int margin = (int) (2 * density);

        LinearLayout row = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(7);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            LayoutParams params = new LayoutParams(0, height, 1);
            params.setMargins(margin, margin, margin, margin);
            if (i < blanks) {
                row.addView(new View(getContext()), params);
                continue;
            }

            Calendar day = new Calendar();
            day.setYear(shownYear);
            day.setMonth(shownMonth);
            day.setDay(i - blanks + 1);

            TextView cell = new TextView(getContext());
            cell.setTag(day);
            cell.setContentDescription(String.format(java.util.Locale.US, "%04d-%02d-%02d",
                    shownYear, shownMonth, day.getDay()));
            cell.setText(String.valueOf(day.getDay()));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFF212121);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = (Calendar) v.getTag();
                    refresh();
                    if (selectListener != null) {
                        selectListener.onCalendarSelect(selected, true);
                    }
                }
            });
            cell.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onCalendarLongClick((Calendar) v.getTag());
                    }
                    return true;
                }
            });
            row.addView(cell, params);
            cells.add(cell);
        }
    }

    // Applies the scheme marks and the selection to the cells of the shown month.
    private void refresh() {
        float density = getResources().getDisplayMetrics().density;
        for (TextView cell : cells) {
            Calendar day = (Calendar) cell.getTag();
            Calendar scheme = schemes.get(day.toString());
            day.setSchemeColor(scheme != null ? scheme.getSchemeColor() : 0);
            day.setScheme(scheme != null ? scheme.getScheme() : null);

            boolean isSelected = day.equals(selected);
            cell.setSelected(isSelected);
            cell.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);

            if (scheme == null && !isSelected) {
                cell.setBackground(null);
                continue;
            }
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(day.getSchemeColor());
            if (isSelected) {
                background.setStroke((int) (2 * density), 0xFF212121);
            }
            cell.setBackground(background);
        }
    }
}

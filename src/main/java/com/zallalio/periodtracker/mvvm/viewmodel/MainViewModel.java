package com.zallalio.periodtracker.mvvm.viewmodel;

import android.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.haibin.calendarview.CalendarView;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.bean.DiaryBean;
import com.zallalio.periodtracker.bean.PeriodRecordBean;
import com.zallalio.periodtracker.entity.ActualPeriodDate;
import com.zallalio.periodtracker.entity.Diary;
import com.zallalio.periodtracker.util.DateCalculationUtil;
import com.zallalio.periodtracker.util.SyncDataEvent;
import com.zallalio.periodtracker.view.CustomButtonView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Backs MainActivity: marks period, predicted and ovulation days on its calendar view, shows the
 * diary for the chosen day and runs the long-press option dialog. It reads and writes the
 * activity's views and fields directly and posts SyncDataEvent values to request refreshes.
 */
public class MainViewModel extends BaseObservable implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarLongClickListener {
    private MainActivity activity;
    public ObservableField<Integer> loadingViewVisibility;
    public ObservableField<Integer> retryViewVisibility;
    public ObservableField<Integer> moreLayoutVisibility;
    public ObservableField<Integer> daySymptomMoodVisibility;
    /**
     * True only after checkDailyData found a stored diary; onClickSave then updates or deletes
     * instead of inserting.
     */
    private boolean isEdit;
    /**
     * Id of the period record the long-pressed date lies in; -1 until a scan matches.
     */
    private int targetId;
    /**
     * Date under which onClickSave inserts a new diary.
     */
    private String saveDate;

    /**
     * Stored diary loaded by checkDailyData; onClickSave reads it only while isEdit is true.
     */
    private Diary diaryData;

    /**
     * The yyyy-MM-dd day whose diary setDailyData shows.
     */
    public String dailyDataDay;
    private SimpleDateFormat sdf;

    /**
     * Listeners are registered and the fields initialised before the first loads, and dailyDataDay
     * must hold today's date before setDailyData runs.
     */
    public MainViewModel(MainActivity activity) {
        this.activity = activity;

        isEdit = false;
        targetId = -1;
        saveDate = new String();
        dailyDataDay = new String();

        // Dates are exchanged as zero-padded yyyy-MM-dd strings; the string comparisons and splits
        // below rely on that shape.
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Click the date on the calendar
        activity.calendarView.setOnCalendarSelectListener(this);
        // Long press the date on the calendar
        activity.calendarView.setOnCalendarLongClickListener(this);
        // The year of the calendar changes
        activity.calendarView.setOnYearChangeListener(this);

        // Initialize the data
        initialData();

        // Set calendar data
        setCalendarData();

        // Set daily data for today
        dailyDataDay = sdf.format(Calendar.getInstance().getTime());
        // setDailyData reads dailyDataDay, so the assignment above must come first.
        setDailyData();
    }

    // Set calendar data
    public void setCalendarData() {

        // Builds one map of day marks in three passes: predicted period days, then actual period
        // days, then the ovulation window and ovulation day. When two marks produce the same key
        // string, the later put replaces the earlier one, so this pass order decides which mark a
        // day keeps. Any exception, such as a date sdf cannot parse or a missing JSON key, skips
        // setSchemeDate entirely, so no marks for this range are applied and the retry view is
        // shown.
        try {

            Calendar calendar = Calendar.getInstance();

            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

            calendar.set(Calendar.YEAR, activity.selectYear);
            // selectMonth is 1 to 12 and Calendar.MONTH is 0 to 11. Day 1 keeps a day such as the
            // 31st from rolling the month over.
            calendar.set(Calendar.MONTH, activity.selectMonth - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            String currentMonth = String.valueOf(activity.selectMonth);
            if (currentMonth.length() == 1) {
                currentMonth = "0" + currentMonth;
            }

            calendar.add(Calendar.MONTH, -1);

            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            if (month.length() == 1) {
                month = "0" + month;
            }

            String defMinDate = "";
            int minYear = 0;

            // For January the month before is December of the year before.
            if (month.equals("12")) {
                minYear = activity.selectYear - 1;
                defMinDate = String.valueOf(minYear);
            } else {
                defMinDate = String.valueOf(activity.selectYear);
            }

            // The queried range runs from the first day of the month before to the last day of the
            // selected month. Example: selectYear 2024 and selectMonth 7 give minDate 2024-06-01
            // and maxDate 2024-07-31.
            String minDate = defMinDate + "-" + month + "-" + "01";
            String maxDate = activity.selectYear + "-" + currentMonth + "-" + maxDay;

            // Predicted period logic: display each predicted period as 5 days, plus the "ovulation day" and "ovulation period".
            // minDate - minimum date of the queried range.
            // maxDate - maximum date of the queried range.
            String predict = PeriodRecordBean.queryRecordForPredicted(activity, minDate, maxDate);

            // If there are predicted periods, set the predicted period days.
            if (predict != null && predict.length() > 0) {
                String[] predictArr = predict.split(",");

                // Loop through the predicted period days.
                for (int j = 0; j < predictArr.length; j++) {

                    String predictDay = predictArr[j];

                    // Set the predicted period days to display 5 days in total.
                    for (int m = 0; m < 5; m++) {
                        // The calendar is reset to the start date on every iteration and then
                        // moved by m, so the offsets are 0 to 4 rather than cumulative steps.
                        // Example: 2024-07-29 marks 07-29, 07-30, 07-31, 08-01 and 08-02, with
                        // Calendar carrying the month over.
                        calendar.setTime(sdf.parse(predictDay));

                        if (m != 0) {
                            // Add 1 day each time.
                            calendar.add(Calendar.DAY_OF_MONTH, m);
                        }

                        Date predictNextDate = calendar.getTime();
                        String predictSpliceDate = sdf.format(predictNextDate);
                        // The formatted date is split back into year, month and day for
                        // getSchemeCalendar; Integer.valueOf reads "07" as 7.
                        String[] predictNextDateStrArr = predictSpliceDate.split("-");

                        map.put(activity.getSchemeCalendar(Integer.valueOf(predictNextDateStrArr[0]), Integer.valueOf(predictNextDateStrArr[1]), Integer.valueOf(predictNextDateStrArr[2]), 0xFF64DD17, "A").toString(),
                                activity.getSchemeCalendar(Integer.valueOf(predictNextDateStrArr[0]), Integer.valueOf(predictNextDateStrArr[1]), Integer.valueOf(predictNextDateStrArr[2]), 0xFF64DD17, "A"));
                    }
                }
            }

            // Get the period records for the month.
            List<ActualPeriodDate> recordList = PeriodRecordBean.queryMonthRecord(activity, minDate, maxDate);

            // If there are actual periods, set the actual period days.
            if (recordList != null) {
                for (int k = 0; k < recordList.size(); k++) {
                    ActualPeriodDate actualPeriodDate = recordList.get(k);
                    String startDate = actualPeriodDate.startDate;
                    String endDate = actualPeriodDate.endDate;

                    // Get the number of days between the start date and the end date of the actual period.
                    int actualDayDiff = DateCalculationUtil.getDayDifference(startDate, endDate);

                    // The +1 makes the end date inclusive, so a record from 2024-07-03 to
                    // 2024-07-07, four days apart, marks five days.
                    for (int n = 0; n < actualDayDiff + 1; n++) {
                        calendar.setTime(sdf.parse(startDate));

                        if (n != 0) {
                            // Add 1 day each time.
                            calendar.add(Calendar.DAY_OF_MONTH, n);
                        }

                        Date nextDate = calendar.getTime();
                        String spliceDate = sdf.format(nextDate);
                        String[] nextDateStrArr = spliceDate.split("-");

                        map.put(activity.getSchemeCalendar(Integer.valueOf(nextDateStrArr[0]), Integer.valueOf(nextDateStrArr[1]), Integer.valueOf(nextDateStrArr[2]), 0xAAEE3A9A, "A").toString(),
                                activity.getSchemeCalendar(Integer.valueOf(nextDateStrArr[0]), Integer.valueOf(nextDateStrArr[1]), Integer.valueOf(nextDateStrArr[2]), 0xAAEE3A9A, "A"));
                    }
                }
            }


            // If there are predicted periods, set the "ovulation day" and "ovulation period".
            if (predict != null && predict.length() > 0) {
                String[] predictArr = predict.split(",");

                // Loop through the predicted period days.
                for (int n = 0; n < predictArr.length; n++) {
                    String predictNextDate = predictArr[n];

                    calendar.setTime(sdf.parse(predictNextDate));

                    // Get the ovulation date.
                    // The result holds two values: ovulationDate and ovulationStart.
                    JSONObject jsonObject = DateCalculationUtil.getPredictedOvulationDay(calendar.getTime());
                    // getString throws when a key is absent, which ends the whole method through
                    // the outer catch.
                    String ovulationDate = jsonObject.getString("ovulationDate");
                    String ovulationStart = jsonObject.getString("ovulationStart");

                    // Set ovulation period
                    for (int m = 0; m < 10; m++) {
                        // Ten days are marked, ovulationStart plus offsets 1 to 9, each reset and
                        // offset as in the predicted pass.
                        calendar.setTime(sdf.parse(ovulationStart));

                        if (m != 0) {
                            // Add 1 day each time.
                            calendar.add(Calendar.DAY_OF_MONTH, m);
                        }

                        Date predictOvulationNextDate = calendar.getTime();
                        String predictOvulationSpliceDate = sdf.format(predictOvulationNextDate);
                        String[] predictOvulationNextDateStrArr = predictOvulationSpliceDate.split("-");

                        map.put(activity.getSchemeCalendar(Integer.valueOf(predictOvulationNextDateStrArr[0]), Integer.valueOf(predictOvulationNextDateStrArr[1]), Integer.valueOf(predictOvulationNextDateStrArr[2]), 0xBB673AB7, "A").toString(),
                                activity.getSchemeCalendar(Integer.valueOf(predictOvulationNextDateStrArr[0]), Integer.valueOf(predictOvulationNextDateStrArr[1]), Integer.valueOf(predictOvulationNextDateStrArr[2]), 0xBB673AB7, "A"));
                    }

                    // Set "ovulation day"
                    String[] ovuStrArr = ovulationDate.split("-");

                    // Put after the window loop so that, on a shared key, the ovulation day
                    // replaces the window mark.
                    map.put(activity.getSchemeCalendar(Integer.valueOf(ovuStrArr[0]), Integer.valueOf(ovuStrArr[1]), Integer.valueOf(ovuStrArr[2]), 0xFFFFC107, "A").toString(),
                            activity.getSchemeCalendar(Integer.valueOf(ovuStrArr[0]), Integer.valueOf(ovuStrArr[1]), Integer.valueOf(ovuStrArr[2]), 0xFFFFC107, "A"));
                }
            }

            // Display the marked "predicted period" and "actual period" on the calendar.
            activity.calendarView.setSchemeDate(map);

        } catch (Exception e) {
            e.printStackTrace();

            retryViewVisibility.set(View.VISIBLE);
        } finally {
            // Runs on success and failure alike, so the loading view never stays up after this
            // method.
            loadingViewVisibility.set(View.GONE);
        }
    }

    // Set daily data
    public void setDailyData() {
        try {
            loadingViewVisibility.set(View.VISIBLE);

            // Every icon and the content text are hidden first so that nothing from the previously
            // shown day survives; the code below only ever turns items on.
            activity.daySymptom1Img.setVisibility(View.GONE);
            activity.daySymptom2Img.setVisibility(View.GONE);
            activity.daySymptom3Img.setVisibility(View.GONE);
            activity.daySymptom4Img.setVisibility(View.GONE);
            activity.daySymptom5Img.setVisibility(View.GONE);

            activity.dayMood1Img.setVisibility(View.GONE);
            activity.dayMood2Img.setVisibility(View.GONE);
            activity.dayMood3Img.setVisibility(View.GONE);
            activity.dayMood4Img.setVisibility(View.GONE);
            activity.dayMood5Img.setVisibility(View.GONE);

            activity.dailyContentTextView.setVisibility(View.GONE);

            // Query the diary records for the specified date.
            Diary diaryData = DiaryBean.queryDiaryData(activity, dailyDataDay);

            /*
                Logic description:
                ● If there is a record for this date, its symptoms, mood and content are shown.
                ● If there is no record for this date (diaryData is null), the symptom/mood area is set to Gone.
            */

            // If there is a record for this date, show its symptoms, mood and content.
            if (diaryData != null) {
                daySymptomMoodVisibility.set(View.VISIBLE);

                String symptomsStr = new String();
                String moodStr = new String();
                String dailyContent = new String();

                if (diaryData.symptom != null) {
                    symptomsStr = diaryData.symptom;
                }

                if (diaryData.mood != null) {
                    moodStr = diaryData.mood;
                }

                if (diaryData.diaryContent != null) {
                    dailyContent = diaryData.diaryContent;
                    activity.dailyContentTextView.setText(dailyContent);
                    activity.dailyContentTextView.setVisibility(View.VISIBLE);
                }

                String[] symptomsStrArr = symptomsStr.split(",");
                String[] moodStrArr = moodStr.split(",");

                // Splitting an empty string yields one empty element, so the length of the first
                // element is what detects "no codes". Example: "1,3,5" shows icons 1, 3 and 5,
                // while "" hides the whole symptom row.
                if (symptomsStrArr != null && symptomsStrArr[0].length() > 0) {
                    activity.daySymptomView.setVisibility(View.VISIBLE);

                    for (int n = 0; n < symptomsStrArr.length; n++) {
                        // Codes outside 1 to 5 are ignored by the switch; a non-numeric code
                        // throws, the catch shows the retry view, and icons after it stay hidden.
                        int symptomsFlag = Integer.parseInt(symptomsStrArr[n]);

                        switch (symptomsFlag) {
                            case 1:
                                activity.daySymptom1Img.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                activity.daySymptom2Img.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                activity.daySymptom3Img.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                activity.daySymptom4Img.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                activity.daySymptom5Img.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    activity.daySymptomView.setVisibility(View.GONE);
                }

                if (moodStrArr != null && moodStrArr[0].length() > 0) {
                    activity.dayMoodView.setVisibility(View.VISIBLE);

                    for (int l = 0; l < moodStrArr.length; l++) {
                        int moodFlag = Integer.parseInt(moodStrArr[l]);

                        switch (moodFlag) {
                            case 1:
                                activity.dayMood1Img.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                activity.dayMood2Img.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                activity.dayMood3Img.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                activity.dayMood4Img.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                activity.dayMood5Img.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    activity.dayMoodView.setVisibility(View.GONE);
                }

            } else {
                // If there is no record for this date, the symptom/mood area is set to Gone.
                daySymptomMoodVisibility.set(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();

            retryViewVisibility.set(View.VISIBLE);
        } finally {
            loadingViewVisibility.set(View.GONE);
        }
    }

    // Initialize data
    private void initialData() {
        // The fields are created here rather than where declared, so this must run before
        // setCalendarData or setDailyData, whose finally blocks write them.
        loadingViewVisibility = new ObservableField<>();
        retryViewVisibility = new ObservableField<>();
        moreLayoutVisibility = new ObservableField<>();
        daySymptomMoodVisibility = new ObservableField<>();

        loadingViewVisibility.set(View.VISIBLE);
        retryViewVisibility.set(View.GONE);
        moreLayoutVisibility.set(View.GONE);
        daySymptomMoodVisibility.set(View.GONE);
    }

    // OnCalendarLongClickListener (Long press to set period) - Starts
    @Override
    public void onCalendarLongClick(com.haibin.calendarview.Calendar mCalendar) {
        try {
            // Query the most recent period record.
            ActualPeriodDate actualPeriodDate = PeriodRecordBean.queryLatestRecord(activity);

            // Convert the start date in the latest period record to a Date format (yyyy-MM-dd).
            Date startDate = sdf.parse(actualPeriodDate.startDate);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);

            // The latest period record start date (yyyy-MM-dd) minus 1 day.
            startCalendar.add(Calendar.DAY_OF_MONTH, -1);
            // One day before the latest start, so that after() also accepts the start date itself.
            // Example: a start of 2024-07-03 gives 2024-07-02, and a long press on 07-03 takes the
            // first branch.
            Date minDate = startCalendar.getTime();

            // Day and month are zero-padded so selectedDate has the same shape as sdf.format
            // output; the equalsIgnoreCase checks below compare plain strings and only match with
            // this padding. Example: 2024, 7, 3 gives "2024-07-03".
            String mDay = String.valueOf(mCalendar.getDay());
            if (mDay.length() == 1) {
                mDay = "0" + mDay;
            }

            String mMonth = String.valueOf(mCalendar.getMonth());
            if (mMonth.length() == 1) {
                mMonth = "0" + mMonth;
            }

            // The selected date (long-press date on the calendar).
            final String selectedDate = mCalendar.getYear() + "-" + mMonth + "-"+ mDay;

            // Format the selected date.
            Date selectDate = sdf.parse(selectedDate);

            // Dates from the latest period's start date onward are handled here; earlier dates are handled in the else branch.
            if (selectDate.after(minDate)) {

                // Within 15 days of the latest period's end date, the latest period can be edited; otherwise a new period can be started.
                int lastNextDayDiff = DateCalculationUtil.getDayDifference(actualPeriodDate.endDate, selectedDate);
                // Negative differences, for dates before the latest end date, also take this
                // branch.
                if (lastNextDayDiff <= 15) {
                    // Query the most recent period record.
                    ActualPeriodDate latestRecord = PeriodRecordBean.queryLatestRecord(activity);

                    String latestStartDate = latestRecord.getStartDate();
                    String latestEndDate = latestRecord.getEndDate();

                    Calendar scanCalendar = Calendar.getInstance();

                    // Used for whether to display the delete button, determines if the selected date exists between the start and end dates of the period.
                    boolean isDelete = false;

                    // Walks at most ten days from the start date, stopping at the end date or at a
                    // match, so a date more than nine days after the start is never treated as
                    // inside the period. targetId changes only on a match.
                    for (int m = 0; m < 10; m++) {
                        scanCalendar.setTime(sdf.parse(latestStartDate));

                        if (m != 0) {
                            // Add 1 day each time.
                            scanCalendar.add(Calendar.DAY_OF_MONTH, m);
                        }

                        Date nextDate = scanCalendar.getTime();

                        String spliceDate = sdf.format(nextDate);

                        // If the selected date lies within the period.
                        if (spliceDate.equalsIgnoreCase(selectedDate)) {
                            targetId = (int) latestRecord.getId();

                            isDelete = true;

                            break;
                        }

                        // Stop at the end date of the period.
                        if (spliceDate.equalsIgnoreCase(latestEndDate)) {
                            break;
                        }
                    }

                    // Get today's date in Date format.
                    Date currentDate = Calendar.getInstance().getTime();
                    // Today is formatted and parsed back to drop the time of day, so a long press
                    // on today (parsed at midnight) is not after it and still opens the dialog.
                    // This check runs after the scan, so targetId may already have changed when it
                    // returns.
                    String currentSpliceDate = sdf.format(currentDate);

                    // If the selected date > today's date, do not continue.
                    if (selectDate.after(sdf.parse(currentSpliceDate))) {
                        return;
                    }

                    // Get the dialog interface
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                    View view = activity.getLayoutInflater().inflate(R.layout.option_layout, null);
                    builder.setView(view);

                    CustomButtonView btnStartEnd = view.findViewById(R.id.btn_start_end);
                    CustomButtonView btnMore = view.findViewById(R.id.btn_more);
                    CustomButtonView btnDelete = view.findViewById(R.id.btn_delete);

                    // If the selected date - latest period record start date > 7 days, hide the period start/end button.
                    int startNextDayDiff = DateCalculationUtil.getDayDifference(actualPeriodDate.startDate, selectedDate);
                    // The end button is offered only within seven days of the latest start; its
                    // click keeps the start date and sets the end date to the selected date.
                    if (startNextDayDiff > 7) {
                        btnStartEnd.setVisibility(View.GONE);
                    } else {
                        // "End Period"
                        btnStartEnd.setText(activity.getString(R.string.end_period));
                    }

                    // If the selected date lies within the latest period, display the delete button.
                    if (isDelete) {
                        // isDelete is true only when targetId was set in this call, so the delete
                        // button acts on the record matched by this long press.
                        btnDelete.setVisibility(View.VISIBLE);
                    }

                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    // Only set the end period action when the button is shown.
                    if (btnStartEnd.getVisibility() == View.VISIBLE) {
                        btnStartEnd.setOnClickListener(new CustomButtonView.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PeriodRecordBean.updatePeriodRecord(activity, (int) actualPeriodDate.getId(), actualPeriodDate.getStartDate(), selectedDate);
                                dialog.dismiss();

                                // Send an event to refresh the calendar.
                                SyncDataEvent syncDataEvent = new SyncDataEvent("IS_UPDATE_CALENDAR", "isSuccess");
                                EventBus.getDefault().post(syncDataEvent);
                            }
                        });
                    }

                    btnMore.setOnClickListener(new CustomButtonView.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // saveDate must be set here because onClickSave inserts a new diary
                            // under it. isEdit is cleared before checkDailyData, which sets it
                            // back to true only when a diary is found; if the query throws, it
                            // stays false and saving inserts.
                            saveDate = selectedDate;
                            moreLayoutVisibility.set(View.VISIBLE);

                            isEdit = false;
                            checkDailyData(selectedDate);
                            dialog.dismiss();
                        }
                    });

                    if (btnDelete.getVisibility() == View.VISIBLE) {
                        btnDelete.setOnClickListener(new CustomButtonView.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PeriodRecordBean.deletePeriodRecord(activity, targetId);
                                dialog.dismiss();

                                // Send an event to refresh the calendar.
                                SyncDataEvent syncDataEvent = new SyncDataEvent("IS_UPDATE_CALENDAR", "isSuccess");
                                EventBus.getDefault().post(syncDataEvent);
                            }
                        });
                    }

                    return;
                } else {
                    // The selected date is more than 15 days after the latest period's end date.
                    // Only dates up to today can start a new period.

                    // Get tomorrow's date.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    // Formatted and parsed back to midnight, so tomorrow itself (parsed at
                    // midnight) is not before it.
                    Date tomorrowDate = sdf.parse(sdf.format(calendar.getTime()));

                    // If the selected date is before tomorrow's date, proceed; otherwise, do not continue.
                    if (selectDate.before(tomorrowDate)) {
                        // Set the period after 15 days.
                        after15Days(selectedDate);
                    }
                }
            } else {
                // The selected date is before the latest period record start date.
                // Query all period records in descending order by start date.
                List<ActualPeriodDate> recordList = PeriodRecordBean.queryRecordByDesc(activity);

                List<ActualPeriodDate> olderRecordList = new ArrayList<>();
                // Index 0 of the descending list is the latest record, which the branch above
                // handles. Every older record, down to the oldest, is scanned.
                for (int j = 1; j < recordList.size(); j++) {
                    olderRecordList.add(recordList.get(j));
                }

                // Used for whether to display the delete button, determines if the selected date exists between the start and end dates of the period.
                boolean isDelete = false;
                for (int k = 0; k < olderRecordList.size(); k++) {
                    ActualPeriodDate olderRecord = olderRecordList.get(k);
                    String olderStartDate = olderRecord.getStartDate();
                    String olderEndDate = olderRecord.getEndDate();
                    Calendar scanCalendar = Calendar.getInstance();

                    // Same ten-day scan as above. The break leaves only this inner loop, so the
                    // remaining records are still scanned.
                    for (int l = 0; l < 10; l++) {
                        scanCalendar.setTime(sdf.parse(olderStartDate));

                        if (l != 0) {
                            // Add 1 day each time.
                            scanCalendar.add(Calendar.DAY_OF_MONTH, l);
                        }

                        Date nextDate = scanCalendar.getTime();

                        String spliceDate = sdf.format(nextDate);

                        if (spliceDate.equalsIgnoreCase(selectedDate)) {
                            targetId = (int) olderRecord.getId();
                            isDelete = true;

                            break;
                        } else if (spliceDate.equalsIgnoreCase(olderEndDate)) {
                            // Stop at the end date of this period.
                            break;
                        }
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                View view = activity.getLayoutInflater().inflate(R.layout.option_layout, null);
                builder.setView(view);

                CustomButtonView btnStartEnd = view.findViewById(R.id.btn_start_end);
                CustomButtonView btnMore = view.findViewById(R.id.btn_more);
                CustomButtonView btnDelete = view.findViewById(R.id.btn_delete);

                // Past periods cannot be started or ended here, so hide the button.
                btnStartEnd.setVisibility(View.GONE);

                if (isDelete) {
                    btnDelete.setVisibility(View.VISIBLE);
                }

                final AlertDialog dialog = builder.create();
                dialog.show();

                // Wired even while the button is hidden; it can only be clicked once isDelete has
                // made it visible.
                btnDelete.setOnClickListener(new CustomButtonView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PeriodRecordBean.deletePeriodRecord(activity, targetId);
                        dialog.dismiss();

                        // Send an event to refresh the calendar.
                        SyncDataEvent syncDataEvent = new SyncDataEvent("IS_UPDATE_CALENDAR", "isSuccess");
                        EventBus.getDefault().post(syncDataEvent);
                    }
                });

                btnMore.setOnClickListener(new CustomButtonView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveDate = selectedDate;
                        moreLayoutVisibility.set(View.VISIBLE);
                        isEdit = false;
                        checkDailyData(selectedDate);
                        dialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // OnCalendarLongClickListener (Long press to set period) - Ends

    // Check daily record
    public void checkDailyData(String saveDate) {
        // Fills the editor from the stored diary for this date and sets isEdit and the diaryData
        // field, which onClickSave uses for the id and date. The editor is cleared first, so
        // nothing from the day edited before shows or is saved under this date.
        try {
            activity.resetCheckBox();
            activity.dailyContentEditText.setText("");

            // Query the diary records of a specified date.
            diaryData = DiaryBean.queryDiaryData(activity, saveDate);

            // If there is a record for this date, saving updates it; otherwise, saving adds a new one.
            if (diaryData != null) {
                isEdit = true;

                String symptomsStr = new String();
                String moodStr = new String();
                String dailyContent = new String();

                if (diaryData.symptom != null) {
                    symptomsStr = diaryData.symptom;
                }

                if (diaryData.mood != null) {
                    moodStr = diaryData.mood;
                }

                if (diaryData.diaryContent != null) {
                    dailyContent = diaryData.diaryContent;
                    activity.dailyContentEditText.setText(dailyContent);
                }

                String[] symptomsStrArr = symptomsStr.split(",");

                if (symptomsStrArr != null && symptomsStrArr[0].length() > 0) {
                    for (int n = 0; n < symptomsStrArr.length; n++) {
                        int symptomsFlag = Integer.parseInt(symptomsStrArr[n]);

                        switch (symptomsFlag) {
                            case 1:
                                activity.symptom1Checkbox.setChecked(true);
                                break;
                            case 2:
                                activity.symptom2Checkbox.setChecked(true);
                                break;
                            case 3:
                                activity.symptom3Checkbox.setChecked(true);
                                break;
                            case 4:
                                activity.symptom4Checkbox.setChecked(true);
                                break;
                            case 5:
                                activity.symptom5Checkbox.setChecked(true);
                                break;
                        }
                    }
                }

                String[] moodStrArr = moodStr.split(",");
                if (moodStrArr != null && moodStrArr[0].length() > 0) {
                    for (int l = 0; l < moodStrArr.length; l++) {
                        int moodFlag = Integer.parseInt(moodStrArr[l]);

                        switch (moodFlag) {
                            case 1:
                                activity.mood1Checkbox.setChecked(true);
                                break;
                            case 2:
                                activity.mood2Checkbox.setChecked(true);
                                break;
                            case 3:
                                activity.mood3Checkbox.setChecked(true);
                                break;
                            case 4:
                                activity.mood4Checkbox.setChecked(true);
                                break;
                            case 5:
                                activity.mood5Checkbox.setChecked(true);
                                break;
                        }
                    }
                }
            } else {
                isEdit = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Set the period after 15 days
    public void after15Days(final String selectedDate) {
        // Shows the option dialog for a date more than 15 days after the latest period's end. Its
        // start/end button inserts a new period; no delete button is wired here.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
            View view = activity.getLayoutInflater().inflate(R.layout.option_layout, null);
            builder.setView(view);

            CustomButtonView btnStartEnd = view.findViewById(R.id.btn_start_end);
            CustomButtonView btnMore = view.findViewById(R.id.btn_more);

            final AlertDialog dialog = builder.create();
            dialog.show();

            btnStartEnd.setOnClickListener(new CustomButtonView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Calendar startCalendar = Calendar.getInstance();

                        startCalendar.setTime(sdf.parse(selectedDate));
                        // Adding four days gives a five-day period with both ends included.
                        // Example: a start of 2024-07-20 ends on 2024-07-24.
                        startCalendar.add(Calendar.DAY_OF_MONTH, 4);

                        Date endDateTime = startCalendar.getTime();
                        final String newEndDate = sdf.format(endDateTime);

                        // Insert the new period record.
                        PeriodRecordBean.insertPeriodRecord(activity, selectedDate, newEndDate);
                        dialog.dismiss();

                        // Send an event to refresh the calendar.
                        SyncDataEvent syncDataEvent = new SyncDataEvent("IS_UPDATE_CALENDAR", "isSuccess");
                        EventBus.getDefault().post(syncDataEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btnMore.setOnClickListener(new CustomButtonView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDate = selectedDate;
                    moreLayoutVisibility.set(View.VISIBLE);

                    isEdit = false;
                    checkDailyData(selectedDate);
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // OnCalendarSelectListener (called when the date is selected) - Starts
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar mCalendar, boolean isClick) {
        try {
            String mDay = String.valueOf(mCalendar.getDay());
            if (mDay.length() == 1) {
                mDay = "0" + mDay;
            }

            String mMonth = String.valueOf(mCalendar.getMonth());
            if (mMonth.length() == 1) {
                mMonth = "0" + mMonth;
            }

            // The selected date (clicked date on the calendar)
            String selectedDate = mCalendar.getYear() + "-" + mMonth + "-"+ mDay;
            // dailyDataDay, selectYear and selectMonth are updated before the refresh events are
            // posted, so the handlers read the new date.
            dailyDataDay = selectedDate;

            Calendar calendar = Calendar.getInstance();
            // selectTime is local midnight of the selected day; DateUtils.isToday compares
            // calendar days in the default time zone, so the time of day does not matter.
            calendar.setTime(sdf.parse(selectedDate));
            long selectTime = calendar.getTimeInMillis();

            // Determine whether the selected date is today.
            if (DateUtils.isToday(selectTime)) {
                activity.todayTextView.setVisibility(View.VISIBLE);
                activity.todayTextView.setText(activity.getString(R.string.today));
            } else {
                activity.todayTextView.setVisibility(View.GONE);
            }

            activity.yearTextView.setVisibility(View.VISIBLE);

            // Daily Record -> Set the month and day text.
            activity.monthDayTextView.setText(DateCalculationUtil.getDayMonth(activity, mCalendar.getMonth(), mCalendar.getDay()));
            activity.yearTextView.setText(String.valueOf(mCalendar.getYear()));
            activity.selectYear = mCalendar.getYear();
            activity.selectMonth = mCalendar.getMonth();

            // Send an event to refresh the calendar.
            SyncDataEvent syncDataEvent = new SyncDataEvent("IS_UPDATE_CALENDAR", "isSuccess");
            EventBus.getDefault().post(syncDataEvent);

            // Send an event to refresh the daily records.
            SyncDataEvent syncDataEvent2 = new SyncDataEvent("IS_UPDATE_DAILY", "isSuccess");
            EventBus.getDefault().post(syncDataEvent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // OnCalendarSelectListener (called when the date selection exceeds the defined range) (no action required)
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    // OnCalendarLongClickListener (long press on a date outside the defined range) (no action required)
    @Override
    public void onCalendarLongClickOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    // OnYearChangeListener (called when the year of the calendar changes)
    @Override
    public void onYearChange(int year) {
        activity.monthDayTextView.setText(String.valueOf(activity.selectYear));
    }

    /**
     * Back
     */
    public View.OnClickListener onClickBack() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the editor without saving and clears the checkboxes.
                MainActivity.hideKeyboard(activity);
                moreLayoutVisibility.set(View.GONE);
                activity.resetCheckBox();
            }
        };
    }

    /**
     * Save data
     */
    public View.OnClickListener onClickSave() {
        // Both code lists are built in ascending order without spaces, e.g. symptoms 1, 3 and 4
        // give "1,3,4", which is the form setDailyData and checkDailyData split and parse.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    loadingViewVisibility.set(View.VISIBLE);

                    String symptomStr = new String();
                    if (activity.symptom1Checkbox.isChecked()) {
                        if (symptomStr.length() == 0) {
                            symptomStr = "1";
                        } else {
                            symptomStr += ",1";
                        }
                    }

                    if (activity.symptom2Checkbox.isChecked()) {
                        if (symptomStr.length() == 0) {
                            symptomStr = "2";
                        } else {
                            symptomStr += ",2";
                        }
                    }

                    if (activity.symptom3Checkbox.isChecked()) {
                        if (symptomStr.length() == 0) {
                            symptomStr = "3";
                        } else {
                            symptomStr += ",3";
                        }
                    }

                    if (activity.symptom4Checkbox.isChecked()) {
                        if (symptomStr.length() == 0) {
                            symptomStr = "4";
                        } else {
                            symptomStr += ",4";
                        }
                    }

                    if (activity.symptom5Checkbox.isChecked()) {
                        if (symptomStr.length() == 0) {
                            symptomStr = "5";
                        } else {
                            symptomStr += ",5";
                        }
                    }

                    String moodStr = new String();
                    if (activity.mood1Checkbox.isChecked()) {
                        if (moodStr.length() == 0) {
                            moodStr = "1";
                        } else {
                            moodStr += ",1";
                        }
                    }

                    if (activity.mood2Checkbox.isChecked()) {
                        if (moodStr.length() == 0) {
                            moodStr = "2";
                        } else {
                            moodStr += ",2";
                        }
                    }

                    if (activity.mood3Checkbox.isChecked()) {
                        if (moodStr.length() == 0) {
                            moodStr = "3";
                        } else {
                            moodStr += ",3";
                        }
                    }

                    if (activity.mood4Checkbox.isChecked()) {
                        if (moodStr.length() == 0) {
                            moodStr = "4";
                        } else {
                            moodStr += ",4";
                        }
                    }

                    if (activity.mood5Checkbox.isChecked()) {
                        if (moodStr.length() == 0) {
                            moodStr = "5";
                        } else {
                            moodStr += ",5";
                        }
                    }

                    // If nothing is checked and no daily content is entered, delete an existing diary instead of inserting or updating.
                    if (symptomStr.length() == 0 && moodStr.length() == 0 && activity.dailyContentEditText.getText().toString().trim().length() == 0) {
                        // An all-empty save deletes the stored diary when editing; with no stored
                        // diary nothing is written. Content is trimmed, so whitespace alone counts
                        // as empty.
                        if(isEdit){
                            DiaryBean.deleteDiaryByDate(activity, diaryData.getDiaryDate());
                        }
                    } else {
                        if (isEdit) {
                            // Updating keeps the stored diary's own id and date from diaryData;
                            // saveDate is used only for inserts.
                            DiaryBean.updateDiary(activity, (int) diaryData.getId(), symptomStr, moodStr, activity.dailyContentEditText.getText().toString().trim(), diaryData.getDiaryDate());
                        } else {
                            DiaryBean.insertDiary(activity, symptomStr, moodStr, activity.dailyContentEditText.getText().toString().trim(), saveDate);
                        }
                    }

                    // Close the daily layout.
                    moreLayoutVisibility.set(View.GONE);

                    // Send an event to refresh the daily layout.
                    SyncDataEvent syncDataEvent = new SyncDataEvent("IS_UPDATE_DAILY", "isSuccess");
                    // Reached only when the write succeeded; on an exception the editor stays
                    // open, while the finally still hides the keyboard and the loading view.
                    EventBus.getDefault().post(syncDataEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    MainActivity.hideKeyboard(activity);
                    loadingViewVisibility.set(View.GONE);
                }
            }
        };
    }

    /**
     * Retry
     */
    public CustomButtonView.OnClickListener onClickRetry() {
        return new CustomButtonView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry view is hidden before reloading; setCalendarData's finally hides the
                // loading view, and setDailyData shows it again for its own load.
                loadingViewVisibility.set(View.VISIBLE);
                retryViewVisibility.set(View.GONE);

                // Set calendar data
                setCalendarData();

                // Set daily data
                setDailyData();
            }
        };
    }
}

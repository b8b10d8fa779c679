/*
 * Robolectric tests of the options dialog that a long press on a calendar day opens, and of the
 * symptom and mood editor that it leads to. Each test starts MainActivity with a first period,
 * changes periods or diary entries through the dialog's buttons, and checks the result both in
 * storage, through PeriodRecordBean and DiaryBean, and on the calendar, through AppStart.mark. The
 * helpers build on each other: cell moves the calendar to a day's month, longPress long-presses
 * that cell and returns the latest alert dialog, and openEditor presses More in that dialog and
 * returns the editor's binding. The main field holds the activity of the current test and must be
 * set before any helper is used.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.bean.DiaryBean;
import com.zallalio.periodtracker.bean.PeriodRecordBean;
import com.zallalio.periodtracker.databinding.ActivityMainBinding;
import com.zallalio.periodtracker.databinding.MoreLayoutBinding;
import com.zallalio.periodtracker.entity.ActualPeriodDate;
import com.zallalio.periodtracker.entity.Diary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * The value AppStart.mark gives for a day inside a recorded period; the delete test shows that
     * days leave this mark once their period is removed.
     */
    private static final int ACTUAL = 0xAAEE3A9A;
    private static final String TODAY = AppStart.fromToday(0);
    private MainActivity main;

    @Test
    public void startsNewPeriodMoreThan15DaysAfterLatestEnd() throws Exception {
        // The only period starts 40 days ago, so today lies well past the 15-day gap and the
        // button offers Start.
        main = AppStart.firstLaunch(AppStart.fromToday(-40));
        AlertDialog dialog = longPress(TODAY);
        assertEquals(main.getString(R.string.start_period), AppStart.text(dialog, R.id.btn_start_end));
        click(dialog, R.id.btn_start_end);

        assertFalse(dialog.isShowing());
        ActualPeriodDate latest = PeriodRecordBean.queryLatestRecord(main);
        assertEquals(TODAY, latest.startDate);
        // A newly started period gets an end four days after its start, a five-day span.
        assertEquals(AppStart.fromToday(4), latest.endDate);
        assertEquals(2, PeriodRecordBean.queryRecordByDesc(main).size());
        assertEquals(ACTUAL, AppStart.mark(main, TODAY));
    }

    @Test
    public void endPeriodSetsLatestEndToThatDay() throws Exception {
        // The period started five days ago, within the seven days in which it can still be ended,
        // so the button offers End.
        main = AppStart.firstLaunch(AppStart.fromToday(-5));
        AlertDialog dialog = longPress(TODAY);
        assertEquals(main.getString(R.string.end_period), AppStart.text(dialog, R.id.btn_start_end));
        click(dialog, R.id.btn_start_end);

        ActualPeriodDate latest = PeriodRecordBean.queryLatestRecord(main);
        assertEquals(AppStart.fromToday(-5), latest.startDate);
        assertEquals(TODAY, latest.endDate);
        assertEquals(ACTUAL, AppStart.mark(main, TODAY));
    }

    @Test
    public void deleteRemovesOldestAndLatestPeriod() throws Exception {
        // Three periods, starting 70, 40 and 10 days ago; days -68 and -8 lie in the oldest and in
        // the latest, so the middle one remains at the end.
        main = AppStart.firstLaunch(AppStart.fromToday(-70));
        PeriodRecordBean.insertPeriodRecord(main, AppStart.fromToday(-40), AppStart.fromToday(-36));
        PeriodRecordBean.insertPeriodRecord(main, AppStart.fromToday(-10), AppStart.fromToday(-6));

        for (int day : new int[] {-68, -8}) {
            String date = AppStart.fromToday(day);
            AlertDialog dialog = longPress(date);
            assertEquals(ACTUAL, AppStart.mark(main, date));
            click(dialog, R.id.btn_delete);
            assertNotEquals(ACTUAL, AppStart.mark(main, date));
        }
        assertEquals(1, PeriodRecordBean.queryRecordByDesc(main).size());
        assertEquals(AppStart.fromToday(-40), PeriodRecordBean.queryLatestRecord(main).startDate);
    }

    @Test
    public void moreSavesNewDiaryShownOnTap() throws Exception {
        main = AppStart.firstLaunch(AppStart.fromToday(-3));
        MoreLayoutBinding more = openEditor(TODAY);
        assertFalse(more.checkboxSymptom1.isChecked());
        more.checkboxSymptom1.setChecked(true);
        more.checkboxMood5.setChecked(true);
        more.dailyContentEt.setText("cramps");
        // Ticked symptoms and moods are stored as their numbers in strings, here "1" and "5", and
        // saving hides the editor.
        AppStart.click(more.btnSave);

        assertEquals(View.GONE, AppStart.binding(main).symptomMoodLayout.getVisibility());
        Diary diary = DiaryBean.queryDiaryData(main, TODAY);
        assertEquals("1", diary.symptom);
        assertEquals("5", diary.mood);
        // Tapping the day, rather than long-pressing it, fills the day panel with icons for the
        // saved numbers and with the note.
        cell(TODAY).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.daySymptom1Img.getVisibility());
        assertEquals(View.GONE, main.daySymptom2Img.getVisibility());
        assertEquals(View.VISIBLE, main.dayMood5Img.getVisibility());
        assertEquals("cramps", main.dailyContentTextView.getText().toString());

        // Opening the editor for another day must show no ticks or text carried over from today.
        more = openEditor(AppStart.fromToday(-1));
        assertFalse(more.checkboxSymptom1.isChecked() || more.checkboxMood5.isChecked());
        assertEquals("", more.dailyContentEt.getText().toString());
    }

    @Test
    public void moreFillsStoredDiaryUpdatesAndDeletesWhenEmptied() throws Exception {
        main = AppStart.firstLaunch(AppStart.fromToday(-3));
        // Arguments run symptom, mood, note, date, so this entry has symptom 2 and moods 1 and 3.
        DiaryBean.insertDiary(main, "2", "1,3", "old", TODAY);
        MoreLayoutBinding more = openEditor(TODAY);
        assertTrue(more.checkboxSymptom2.isChecked() && more.checkboxMood1.isChecked() && more.checkboxMood3.isChecked());
        assertEquals("old", more.dailyContentEt.getText().toString());
        more.checkboxSymptom4.setChecked(true);
        AppStart.click(more.btnSave);
        // Symptom 4, added to the stored 2, is saved as "2,4", and the note that was not touched
        // stays.
        assertEquals("2,4", DiaryBean.queryDiaryData(main, TODAY).symptom);
        assertEquals("old", DiaryBean.queryDiaryData(main, TODAY).diaryContent);

        more = openEditor(TODAY);
        // performClick toggles each box, so these four clicks untick every box that was ticked.
        for (View box : new View[] {more.checkboxSymptom2, more.checkboxSymptom4, more.checkboxMood1, more.checkboxMood3})
            box.performClick();
        // A note of only a space counts as empty, so with no ticks left the save deletes the entry
        // instead of storing it.
        more.dailyContentEt.setText(" ");
        AppStart.click(more.btnSave);
        assertNull(DiaryBean.queryDiaryData(main, TODAY));
        assertEquals(View.GONE, AppStart.binding(main).daySymptomMoodLayout.getVisibility());
    }

    @Test
    public void backClosesEditorAndClearsTicks() throws Exception {
        main = AppStart.firstLaunch(AppStart.fromToday(-3));
        MoreLayoutBinding more = openEditor(TODAY);
        more.checkboxSymptom3.setChecked(true);
        more.checkboxMood2.setChecked(true);
        // Back hides the editor, clears its ticks and saves nothing.
        AppStart.click(more.btnBack);

        assertEquals(View.GONE, AppStart.binding(main).symptomMoodLayout.getVisibility());
        assertFalse(more.checkboxSymptom3.isChecked() || more.checkboxMood2.isChecked());
        assertNull(DiaryBean.queryDiaryData(main, TODAY));
    }

    @Test
    public void retryReloadsCalendarAndDay() throws Exception {
        // A diary with symptom "x", stored before the first launch, leaves the retry view showing
        // after the load.
        DiaryBean.insertDiary(RuntimeEnvironment.getApplication(), "x", "", "", TODAY);
        main = AppStart.firstLaunch(AppStart.fromToday(-60));
        ActivityMainBinding binding = AppStart.binding(main);
        assertEquals(View.VISIBLE, binding.retryView.getVisibility());

        // The bad entry is replaced and a period around today is added before the retry, so the
        // reload must pick up both.
        DiaryBean.deleteDiaryByDate(main, TODAY);
        DiaryBean.insertDiary(main, "3", "", "", TODAY);
        PeriodRecordBean.insertPeriodRecord(main, AppStart.fromToday(-1), AppStart.fromToday(3));
        AppStart.click(binding.retryBtn);

        assertEquals(View.GONE, binding.retryView.getVisibility());
        assertEquals(View.GONE, binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, main.daySymptom3Img.getVisibility());
        assertEquals(ACTUAL, AppStart.mark(main, TODAY));
    }

    @Test
    public void optionsFollowSevenAnd15DayAndFutureRules() throws Exception {
        // Long presses on days 33, 32, 21 and 20 ago, against a first period that starts 40 days
        // ago, probe the edges of the options rules.
        main = AppStart.firstLaunch(AppStart.fromToday(-40));
        // Day -33, seven days after the start, still offers End, and an ongoing period shows no
        // Delete.
        AlertDialog dialog = longPress(AppStart.fromToday(-33));
        assertEquals(main.getString(R.string.end_period), AppStart.text(dialog, R.id.btn_start_end));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_delete).getVisibility());
        // Day -32, eight days after the start, offers neither End nor Start.
        dialog = longPress(AppStart.fromToday(-32));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_start_end).getVisibility());
        dialog = longPress(AppStart.fromToday(-21));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_start_end).getVisibility());
        // Day -20 is the first day that offers Start; this is the 15-day rule if the first period
        // ends at day -36, four days after its start, as in the first test.
        dialog = longPress(AppStart.fromToday(-20));
        assertEquals(main.getString(R.string.start_period), AppStart.text(dialog, R.id.btn_start_end));

        // A long press on a future day opens no new dialog, so the latest alert dialog is still
        // the one from day -20, and no record is added.
        assertSame(dialog, longPress(AppStart.fromToday(1)));
        assertEquals(1, PeriodRecordBean.queryRecordByDesc(main).size());
    }

    /** The day's cell, after moving the calendar to its month. */
    private TextView cell(String day) {
        // Months are counted as year × 12 + month from a yyyy-MM-dd string, so a March day of year
        // Y gives Y·12+3; the loops then press prev or next until selectYear and selectMonth
        // match, which needs selectMonth on the same 1 to 12 scale.
        int want = Integer.parseInt(day.substring(0, 4)) * 12 + Integer.parseInt(day.substring(5, 7));
        while (main.selectYear * 12 + main.selectMonth > want) main.findViewById(R.id.btn_prev).performClick();
        while (main.selectYear * 12 + main.selectMonth < want) main.findViewById(R.id.btn_next).performClick();
        return AppStart.cell(main, day);
    }

    private AlertDialog longPress(String day) {
        // Idling after the long press lets the dialog show before the latest one is fetched; if no
        // dialog opens, the previous one is returned.
        cell(day).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private MoreLayoutBinding openEditor(String day) {
        click(longPress(day), R.id.btn_more);
        assertEquals(View.VISIBLE, AppStart.binding(main).symptomMoodLayout.getVisibility());
        // The editor's binding is kept in the tag of the view that holds title_layout.
        return (MoreLayoutBinding) ((View) main.findViewById(R.id.title_layout).getParent()).getTag();
    }

    private static void click(AlertDialog dialog, int id) {
        // Checking that the button is shown first makes a hidden button fail the test instead of
        // being clicked.
        assertTrue(dialog.findViewById(id).isShown());
        AppStart.click(dialog.findViewById(id));
    }
}

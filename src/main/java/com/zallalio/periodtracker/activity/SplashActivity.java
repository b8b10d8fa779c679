package com.zallalio.periodtracker.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.storage.SharedPreferencesStorage;

import java.util.Calendar;
import java.util.Locale;

/**
 * The launcher. On the first launch it asks for the start date of the last period, which
 * MainActivity turns into the first period record; later launches go straight to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SharedPreferencesStorage.getBooleanValue(this, SharedPreferencesStorage.IS_FINISH_INITIAL)) {
            openMainActivity();
            return;
        }

        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Stored as yyyy-MM-dd, the form MainActivity.initialData parses; month is 0-based.
                String lastDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                SharedPreferencesStorage.setStringValue(SplashActivity.this, SharedPreferencesStorage.LAST_PERIOD_DATE, lastDate);
                SharedPreferencesStorage.setBooleanValue(SplashActivity.this, SharedPreferencesStorage.IS_FINISH_INITIAL, true);
                openMainActivity();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(R.string.last_period_start);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

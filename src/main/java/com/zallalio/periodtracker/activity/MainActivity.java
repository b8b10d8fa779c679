/*
 * Runs the home screen: it binds the calendar, legend, symptom and mood views, the navigation
 * drawer and a native ad slot, then hands the bound views to a MainViewModel that fills them.
 * During onCreate it also seeds a first period record on a new install, shows any notification or
 * new-app dialog, counts launches toward a rating prompt, and checks the package on a background
 * thread. Ads are loaded through one AdLoader, and startTimer keeps one pending reload that every
 * load, failure or click reschedules. Calendar and daily data are refreshed when a SyncDataEvent
 * arrives on the EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.zallalio.periodtracker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.haibin.calendarview.CalendarView;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.bean.PeriodRecordBean;
import com.zallalio.periodtracker.databinding.ActivityMainBinding;
import com.zallalio.periodtracker.databinding.NavHeaderMainBinding;
import com.zallalio.periodtracker.io.FCMManager;
import com.zallalio.periodtracker.io.InternetConnection;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;
import com.zallalio.periodtracker.storage.SharedPreferencesStorage;
import com.zallalio.periodtracker.util.DateCalculationUtil;
import com.zallalio.periodtracker.util.NativeAdsManager;
import com.zallalio.periodtracker.util.SyncDataEvent;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is its own click listener, but onClick only acts on the previous and next month
 * buttons.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reference to this activity, so anonymous listeners and threads can use it as a Context
     * without writing MainActivity.this.
     */
    private MainActivity activity;
    private ActivityMainBinding activityMainBinding;
    public CalendarView calendarView;
    /**
     * These public view fields are null until onCreate assigns them from the binding, so nothing
     * may read them before then.
     */
    public TextView todayTextView, monthDayTextView, yearTextView, dailyContentTextView;
    public View daySymptomView, dayMoodView;
    public ImageView daySymptom1Img, daySymptom2Img, daySymptom3Img, daySymptom4Img, daySymptom5Img,
            dayMood1Img, dayMood2Img, dayMood3Img, dayMood4Img, dayMood5Img;

    /**
     * Time in milliseconds of the last back press outside the drawer; it starts at 0, so the first
     * press can never fall inside the two-second exit window.
     */
    private long backPressed;
    /**
     * Set to the calendar's current year and month in onCreate.
     */
    public int selectYear, selectMonth;
    /**
     * Filled from the launching intent's extras, and left null when an extra is absent.
     */
    private String notificationType, notificationTitle, notificationMessage, notificationImage;
    /**
     * Its pattern must match the stored last period date, because initialData parses that string
     * and writes the shifted date back in the same format.
     */
    private SimpleDateFormat sdf;
    private MainViewModel mainViewModel;

    private DrawerLayout drawerLayout;
    private ArcNavigationView navigationView;

    public CheckBox symptom1Checkbox, symptom2Checkbox, symptom3Checkbox, symptom4Checkbox, symptom5Checkbox,
            mood1Checkbox, mood2Checkbox, mood3Checkbox, mood4Checkbox, mood5Checkbox;
    public EditText dailyContentEditText;

    /**
     * At most one reload is pending, because startTimer cancels the old Timer before it creates a
     * new one.
     */
    private Timer mTimer;
    private TimerTask timerTask;
    /**
     * The Handler is created while the activity is constructed on the main thread, so the
     * Runnables posted to it from the Timer thread run on the main thread.
     */
    private Handler mTimerHandler = new Handler();

    private AdLoader adLoader;
    /**
     * Only one of these three ad views is visible at a time; each load callback shows its own view
     * and hides the other two.
     */
    private NativeAppInstallAdView nativeAppInstallAdView;
    private NativeContentAdView nativeContentAdView;
    private UnifiedNativeAdView unifiedNativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist first, because every later view lookup goes through it.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        activity = this;
        backPressed = 0;

        sdf = new SimpleDateFormat("yyyy-MM-dd");
        nativeAppInstallAdView = activityMainBinding.adView.findViewById(R.id.ad_app_install);
        nativeContentAdView = activityMainBinding.adView.findViewById(R.id.ad_content);
        unifiedNativeAdView = activityMainBinding.adView.findViewById(R.id.ad_unified);

        // A single loader accepts three native ad formats, and whichever one arrives decides which
        // view is shown.
        adLoader = new AdLoader.Builder(this, getString(R.string.admob_home_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // The ad is shown only once the loader has finished loading, and every
                            // shown ad schedules the next reload 60000 ms later.
                            if (!adLoader.isLoading()) {
                                startTimer(60000);
                                activityMainBinding.adView.setVisibility(View.VISIBLE);
                                unifiedNativeAdView.setVisibility(View.VISIBLE);
                                nativeAppInstallAdView.setVisibility(View.GONE);
                                nativeContentAdView.setVisibility(View.GONE);

                                NativeAdsManager.displayUnifiedNativeAd(unifiedNativeAd, unifiedNativeAdView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        try {
                            if (!adLoader.isLoading()) {
                                startTimer(60000);
                                activityMainBinding.adView.setVisibility(View.VISIBLE);
                                unifiedNativeAdView.setVisibility(View.GONE);
                                nativeAppInstallAdView.setVisibility(View.VISIBLE);
                                nativeContentAdView.setVisibility(View.GONE);

                                NativeAdsManager.displayAppInstallAd(appInstallAd, nativeAppInstallAdView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        // This callback has the same flow as the two above it, but no exception
                        // handler wraps it.
                        if (!adLoader.isLoading()) {
                            startTimer(60000);
                            activityMainBinding.adView.setVisibility(View.VISIBLE);
                            unifiedNativeAdView.setVisibility(View.GONE);
                            nativeAppInstallAdView.setVisibility(View.GONE);
                            nativeContentAdView.setVisibility(View.VISIBLE);

                            NativeAdsManager.displayContentAd(contentAd, nativeContentAdView);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        startTimer(60000);
                    }

                    @Override
                    public void onAdClicked() {
                        // A click shortens the wait to 2 seconds, because startTimer throws away
                        // the pending 60-second reload first.
                        startTimer(2000);
                    }
                })
                .build();

        // First load; every later load comes from the timer.
        adLoader.loadAd(new AdRequest.Builder().build());

        // Each extra is read only when it is present, so a field keeps its null default when the
        // intent does not carry that key.
        if (getIntent().hasExtra("TYPE"))
            notificationType = getIntent().getStringExtra("TYPE");

        if (getIntent().hasExtra("TITLE"))
            notificationTitle = getIntent().getStringExtra("TITLE");

        if (getIntent().hasExtra("MESSAGE"))
            notificationMessage = getIntent().getStringExtra("MESSAGE");

        if (getIntent().hasExtra("IMAGE_URL"))
            notificationImage = getIntent().getStringExtra("IMAGE_URL");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar's own title view shows the app name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView title = toolbar.findViewById(R.id.title);
        title.setText(getString(R.string.app_name));

        activityMainBinding.btnPrev.setOnClickListener(this);
        activityMainBinding.btnNext.setOnClickListener(this);

        calendarView = activityMainBinding.calendarView;
        monthDayTextView = activityMainBinding.monthDay;
        yearTextView = activityMainBinding.year;
        todayTextView = activityMainBinding.today;
        daySymptomView = activityMainBinding.daySymptomLayout;
        dayMoodView = activityMainBinding.dayMoodLayout;

        daySymptom1Img = activityMainBinding.daySymptom1Img;
        daySymptom2Img = activityMainBinding.daySymptom2Img;
        daySymptom3Img = activityMainBinding.daySymptom3Img;
        daySymptom4Img = activityMainBinding.daySymptom4Img;
        daySymptom5Img = activityMainBinding.daySymptom5Img;

        dayMood1Img = activityMainBinding.dayMood1Img;
        dayMood2Img = activityMainBinding.dayMood2Img;
        dayMood3Img = activityMainBinding.dayMood3Img;
        dayMood4Img = activityMainBinding.dayMood4Img;
        dayMood5Img = activityMainBinding.dayMood5Img;

        dailyContentTextView = activityMainBinding.dailyContent;

        symptom1Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_symptom_1);
        symptom2Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_symptom_2);
        symptom3Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_symptom_3);
        symptom4Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_symptom_4);
        symptom5Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_symptom_5);

        mood1Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_mood_1);
        mood2Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_mood_2);
        mood3Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_mood_3);
        mood4Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_mood_4);
        mood5Checkbox = activityMainBinding.symptomMoodLayout.findViewById(R.id.checkbox_mood_5);

        dailyContentEditText = activityMainBinding.symptomMoodLayout.findViewById(R.id.daily_content_et);

        // mutate() gives each legend image its own drawable state, so the multiply tint does not
        // change other users of the same drawable resource.
        activityMainBinding.actualPeriodDateImg.getDrawable().mutate().setColorFilter(0xAAEE3A9A, PorterDuff.Mode.MULTIPLY);
        activityMainBinding.predictedPeriodDateImg.getDrawable().mutate().setColorFilter(0xFF64DD17, PorterDuff.Mode.MULTIPLY);
        activityMainBinding.ovulationImg.getDrawable().mutate().setColorFilter(0xBB673AB7, PorterDuff.Mode.MULTIPLY);
        activityMainBinding.ovulationDayImg.getDrawable().mutate().setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);

        // The seed record is written only while the new-install flag is still true; initialData
        // clears the flag once the insert succeeds.
        if (SharedPreferencesStorage.getBooleanValue(activity, SharedPreferencesStorage.IS_NEW_INSTALL))
            initialData();

        // The header shows the calendar's current month and day, and below it the year.
        monthDayTextView.setText(DateCalculationUtil.getDayMonth(activity,
                activityMainBinding.calendarView.getCurMonth(), activityMainBinding.calendarView.getCurDay()));

        yearTextView.setText(String.valueOf(activityMainBinding.calendarView.getCurYear()));

        selectYear = activityMainBinding.calendarView.getCurYear();
        selectMonth = activityMainBinding.calendarView.getCurMonth();

        drawerLayout = activityMainBinding.drawerLayout;
        // Each drawer callback only calls super, so the toggle acts as a plain
        // ActionBarDrawerToggle.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // syncState matches the toolbar icon to the drawer's current open or closed state.
        mDrawerToggle.syncState();
        navigationView = activityMainBinding.navView;

        // Registration is paired with the unregister in onDestroy, so events are delivered to
        // onResultReceiver only while the activity exists.
        EventBus.getDefault().register(this);

        // The view model receives the activity, and it has to be bound before setNavMenu, which
        // passes it to the header binding.
        mainViewModel = new MainViewModel(activity);
        activityMainBinding.setViewModel(mainViewModel);
        // The header binding takes the view model, so the menu is set after it exists.
        setNavMenu();

        // The type is compared without regard to case, so any casing of NOTIFICATION opens the
        // info dialog.
        if (notificationType != null && notificationType.equalsIgnoreCase("NOTIFICATION"))
            infoNotificationDialog();

        // A non-empty stored value opens the new-app dialog, and both of that dialog's buttons
        // reset the value to an empty string.
        String newAppData = SharedPreferencesStorage.getStringValue(activity, SharedPreferencesStorage.NEW_APP_DATA);
        if (newAppData.length() > 0)
            newAppNotificationDialog(newAppData);

        // Until the user rates, the counter cycles on each launch: 0 becomes 1, 1 becomes 2, and
        // at 2 the dialog opens instead. Choosing Not now resets it to 0, so the prompt comes back
        // on every third launch.
        if (!SharedPreferencesStorage.getBooleanValue(activity, SharedPreferencesStorage.IS_RATE)) {
            int count = SharedPreferencesStorage.getIntValue(activity, SharedPreferencesStorage.RATE_COUNT);

            if (count < 2)
                SharedPreferencesStorage.setIntValue(activity, SharedPreferencesStorage.RATE_COUNT, ++count);
            else if (count >= 2)
                rateAppDialog();
        }

        // Both calls run on every creation; checkPackage does its network work on its own thread.
        FCMManager.updateFCMToken(getApplicationContext());
        checkPackage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancelling the timer here stops a scheduled reload from touching the ad loader after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Replaces any pending reload with a single new one after value milliseconds; for example,
     * startTimer(60000) calls loadAd once, a minute later, unless another call arrives first.
     */
    public void startTimer(final long value) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        mTimer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                // Timer runs its task on a background thread, so the load is posted to the
                // main-thread Handler.
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        // A reload is skipped while the loader is still busy, and in that case no
                        // new timer is set from here.
                        if (!adLoader.isLoading())
                            adLoader.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        };

        mTimer.schedule(timerTask, value);
    }


    /**
     * Seeds the first period record: it starts on the stored last period date and ends 4 days
     * later, and Calendar.add carries over month ends, so the 30th of a 31-day month gives the 3rd
     * of the next month.
     */
    private void initialData() {
        try {
            String lastDate = SharedPreferencesStorage.getStringValue(activity, SharedPreferencesStorage.LAST_PERIOD_DATE);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(lastDate));
            cal.add(Calendar.DATE, 4);
            Date futureDate = cal.getTime();

            PeriodRecordBean.insertPeriodRecord(activity, lastDate, sdf.format(futureDate));
            // The flag is cleared only after the insert, so a parse or insert failure is caught
            // and leaves it true, and the seeding is tried again on the next launch.
            SharedPreferencesStorage.setBooleanValue(activity, SharedPreferencesStorage.IS_NEW_INSTALL, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a calendar-view day marker that has a scheme color and a text for the given year,
     * month and day.
     */
    public com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);

        return calendar;
    }

    private void setNavMenu() {
        // The header is inflated without being attached, and then added once through
        // addHeaderView.
        NavHeaderMainBinding headerMainBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.nav_header_main, activityMainBinding.navView, false);

        activityMainBinding.navView.addHeaderView(headerMainBinding.getRoot());
        headerMainBinding.setViewModel(mainViewModel);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_share:
                        // Sharing runs on a new thread, because Picasso's get() loads the bitmap
                        // synchronously and the file write blocks too; UI changes are sent back
                        // with runOnUiThread.
                        new Thread(new Runnable() {
                            public void run() {
                                FileOutputStream scrapFileOutputStream = null;

                                try {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The overlay's background is dimmed to alpha 80 while
                                            // the image is prepared, and the finally block sets it
                                            // back to 255.
                                            activityMainBinding.loadingView.getBackground().setAlpha(80);
                                            activityMainBinding.loadingView.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    String text = String.format(getString(R.string.share_message), getString(R.string.app_name));

                                    // Each share overwrites the same cache file, images/image.jpg.
                                    final File scrapFolder = new File(activity.getCacheDir(), "images");
                                    scrapFolder.mkdirs();

                                    scrapFileOutputStream = new FileOutputStream(scrapFolder + "/" + "image.jpg");
                                    // The feature drawable is written as a JPEG at quality 100.
                                    Picasso.with(activity).load(R.drawable.feature).get().compress(Bitmap.CompressFormat.JPEG, 100, scrapFileOutputStream);

                                    File imagePath = new File(activity.getCacheDir(), "images");
                                    final File newFile = new File(imagePath, "image.jpg");
                                    // FileProvider only issues a content URI for this authority
                                    // when it matches a provider declared for the app and the path
                                    // lies under that provider's configured roots.
                                    Uri contentUri = FileProvider.getUriForFile(activity, "com.zallalio.periodtracker.fileprovider", newFile);

                                    if (contentUri != null) {
                                        final Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        // The read grant lets the app that receives the share open
                                        // the content URI.
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                                        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            activityMainBinding.loadingView.getBackground().setAlpha(255);
                                            activityMainBinding.loadingView.setVisibility(View.GONE);
                                        }
                                    });

                                    try {
                                        if (scrapFileOutputStream != null)
                                            scrapFileOutputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).start();
                        break;
                    case R.id.nav_rate:
                        // Opens the store link from the string resource in any app that handles
                        // ACTION_VIEW.
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.googleplay_app_link)));
                        startActivity(webIntent);
                        break;
                    default:
                        break;
                }

                // The drawer closes after any item, and returning false keeps the tapped item from
                // being shown as selected.
                drawerLayout.closeDrawer(GravityCompat.START);
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard; when nothing has focus, a new View is created so there is still a
     * view whose window token can be passed.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, without affecting the exit timing.
        if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        else {
            // Two presses within 2000 ms finish the activity; for example, a press at 1500 ms
            // after the last one exits, while one at 2500 ms shows the toast again.
            if (backPressed + 2000 > System.currentTimeMillis())
                killActivity();
            else
                Toast.makeText(getBaseContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            // The timestamp is updated on every press outside the drawer, so each press starts a
            // new two-second window.
            backPressed = System.currentTimeMillis();
        }
    }

    private void killActivity() {
        this.finish();
        // The fade animations replace the default exit transition that finish() would otherwise
        // use.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound buttons.
        if (v == activityMainBinding.btnPrev)
            activityMainBinding.calendarView.scrollToPre(false);
        else if (v == activityMainBinding.btnNext)
            activityMainBinding.calendarView.scrollToNext(false);
    }

    /**
     * Clears all ten symptom and mood checkboxes; the daily content text field is left as it is.
     */
    public void resetCheckBox() {
        symptom1Checkbox.setChecked(false);
        symptom2Checkbox.setChecked(false);
        symptom3Checkbox.setChecked(false);
        symptom4Checkbox.setChecked(false);
        symptom5Checkbox.setChecked(false);

        mood1Checkbox.setChecked(false);
        mood2Checkbox.setChecked(false);
        mood3Checkbox.setChecked(false);
        mood4Checkbox.setChecked(false);
        mood5Checkbox.setChecked(false);
    }

    private void checkPackage() {
        // The package check runs on a new thread because it makes a blocking HTTP call; only the
        // dialog goes back to the UI thread.
        new Thread(new Runnable() {
            public void run() {
                InternetConnection httpConnection = null;

                try {
                    // The request is a form-encoded body made of this app's package name and the
                    // platform.
                    String requestData = "packageId=" + getApplicationContext().getPackageName()
                            + "&os=android";

                    httpConnection = new InternetConnection("/servlet/AppCheckPackageServlet", 0);
                    byte[] resultData = httpConnection.sendGeneralResponse(requestData);
                    String responseResult = new String(resultData, "UTF-8");

                    JSONObject jsonObject = new JSONObject(responseResult);

                    // The dialog opens only when isSuccess is true, actualPackageId is present and
                    // differs from this package name (ignoring case), and url is non-empty; if any
                    // check fails, nothing happens.
                    if (!jsonObject.isNull("isSuccess") && jsonObject.getBoolean("isSuccess")) {
                        if (!jsonObject.isNull("actualPackageId") && !jsonObject.getString("actualPackageId").equalsIgnoreCase(getApplicationContext().getPackageName())) {
                            if (!jsonObject.isNull("url") && jsonObject.getString("url").length() > 0) {
                                final String url = jsonObject.getString("url");

                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        downloadLatestApp(url);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The connection is closed whatever the outcome, and an error while closing is
                    // also only printed.
                    if (httpConnection != null) {
                        try {
                            httpConnection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Shows a dialog that cannot be cancelled, whose only button opens the given URL.
     */
    private void downloadLatestApp(final String url) {
        try {
            new MaterialStyledDialog.Builder(this)
                    .setTitle(getString(R.string.download))
                    .setCancelable(false)
                    .setStyle(Style.HEADER_WITH_ICON)
                    .setHeaderDrawable(R.drawable.rating_dialog_bg)
                    .setIcon(R.drawable.ic_download)
                    .setDescription(getString(R.string.download_latest_message))
                    .withIconAnimation(false)
                    .withDialogAnimation(true)
                    .setPositiveText(getString(R.string.download_now))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the title, message and optional image from the launching intent in a dialog that
     * cannot be cancelled; the cancel button is hidden, so OK is the only way to close it.
     */
    private void infoNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        builder.setCancelable(false);

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View customTitleView = layoutInflater.inflate(R.layout.notification_dialog, null);
        builder.setView(customTitleView);

        ImageView notificationImageView = customTitleView.findViewById(R.id.notification_img);
        TextView titleTextView = customTitleView.findViewById(R.id.notification_title);
        TextView messageTextView = customTitleView.findViewById(R.id.notification_message);

        TextView positiveTextView = customTitleView.findViewById(R.id.positive_txt);
        View positiveRelativeLayout = customTitleView.findViewById(R.id.notification_btn);
        customTitleView.findViewById(R.id.cancel_btn).setVisibility(View.GONE);

        titleTextView.setText(notificationTitle);
        messageTextView.setText(notificationMessage);
        positiveTextView.setText(getString(R.string.ok));

        // The image view is shown only for a non-empty path, which is appended to a fixed host to
        // form the URL that Glide loads.
        if (notificationImage != null && notificationImage.length() > 0) {
            notificationImageView.setVisibility(View.VISIBLE);

            String imageUrl = "http://media.example" + notificationImage;
            Glide.with(activity).load(imageUrl).apply(RequestOptions.centerCropTransform()).into(notificationImageView);
        } else
            notificationImageView.setVisibility(View.GONE);

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own background show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The click listener can be added after show() because the dialog variable is final and
        // already created.
        positiveRelativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads the stored JSON: title and message are required, because getString throws when either
     * is missing and no dialog is shown; image is optional, and link is read only when Download is
     * tapped.
     */
    private void newAppNotificationDialog(String message) {
        try {
            final JSONObject jsonObject = new JSONObject(message);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
            builder.setCancelable(false);

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View customTitleView = layoutInflater.inflate(R.layout.notification_dialog, null);
            builder.setView(customTitleView);

            ImageView notificationImageView = customTitleView.findViewById(R.id.notification_img);

            TextView titleTextView = customTitleView.findViewById(R.id.notification_title);
            TextView messageTextView = customTitleView.findViewById(R.id.notification_message);

            TextView positiveTextView = customTitleView.findViewById(R.id.positive_txt);
            TextView negativeTextView = customTitleView.findViewById(R.id.negative_txt);
            View positiveRelativeLayout = customTitleView.findViewById(R.id.notification_btn);
            View negativeRelativeLayout = customTitleView.findViewById(R.id.cancel_btn);

            // Starts empty, so a missing image key leads to the branch that hides the image view.
            String imageUrl = new String();
            if (!jsonObject.isNull("image"))
                imageUrl = jsonObject.getString("image");

            titleTextView.setText(jsonObject.getString("title"));
            messageTextView.setText(jsonObject.getString("message"));

            positiveTextView.setText(getString(R.string.download));
            negativeTextView.setText(getString(R.string.later));

            if (imageUrl != null && imageUrl.length() > 0) {
                notificationImageView.setVisibility(View.VISIBLE);

                imageUrl = "http://media.example" + imageUrl;
                Glide.with(activity).load(imageUrl).apply(RequestOptions.centerCropTransform()).into(notificationImageView);
            } else
                notificationImageView.setVisibility(View.GONE);

            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            positiveRelativeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent webIntent = null;
                    try {
                        // A missing or unopenable link is caught here, and the stored data is
                        // still cleared and the dialog closed below.
                        webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("link")));
                        startActivity(webIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Clearing the stored value means onCreate finds it empty and does not show
                    // this dialog again.
                    SharedPreferencesStorage.setStringValue(activity, SharedPreferencesStorage.NEW_APP_DATA, "");
                    dialog.dismiss();

                }
            });

            negativeRelativeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SharedPreferencesStorage.setStringValue(activity, SharedPreferencesStorage.NEW_APP_DATA, "");
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void rateAppDialog() {
        // The dialog is skipped when the activity is already finishing.
        if (!isFinishing()) {
            new MaterialStyledDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setCancelable(false)
                    .setStyle(Style.HEADER_WITH_ICON)
                    .setHeaderDrawable(R.drawable.rating_dialog_bg)
                    .setIcon(R.drawable.ic_rate_big)
                    .setDescription(getString(R.string.would_you_like_to_leave_your_feedback_on_google_play))
                    .withIconAnimation(false)
                    .withDialogAnimation(true)
                    .setPositiveText(getString(R.string.rating))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The flag is saved before the store opens, so the prompt stops even
                            // if no app can open the link.
                            SharedPreferencesStorage.setBooleanValue(activity, SharedPreferencesStorage.IS_RATE, true);
                            dialog.dismiss();

                            final String appPackageName = getPackageName();
                            try {
                                // The market scheme is tried first, and the https store page is
                                // used when no activity handles it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    })
                    .setNegativeText(getString(R.string.not_now))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Resetting the count starts the three-launch cycle again in onCreate.
                            SharedPreferencesStorage.setIntValue(activity, SharedPreferencesStorage.RATE_COUNT, 0);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Runs on the main thread; it acts only on a successful sync, and the action type chooses
     * whether calendar or daily data is reloaded, while any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceiver(SyncDataEvent syncDataEvent) {
        if (syncDataEvent.getMessage().equalsIgnoreCase("isSuccess")) {
            if (syncDataEvent.getActionType().equalsIgnoreCase("IS_UPDATE_CALENDAR"))
                mainViewModel.setCalendarData();
            else if (syncDataEvent.getActionType().equalsIgnoreCase("IS_UPDATE_DAILY"))
                mainViewModel.setDailyData();
        }
    }
}

/*
 * Exposes the views of the activity_main layout as typed final fields, and holds a bindable
 * MainViewModel slot. It also offers static factories that either inflate that layout or wrap a
 * view already inflated from it. Every factory ends in the data binding library's inflateInternal
 * or bind with R.layout.activity_main, and the library then builds the concrete subclass. That
 * subclass locates the views, fills these fields through the protected constructor and implements
 * setViewModel. Callers inflate or bind first and then set the view model, after which the
 * subclass pushes the model's values into the views.
 */
package com.zallalio.periodtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;
import com.zallalio.periodtracker.view.CustomButtonView;
import com.rom4ek.arcnavigationview.ArcNavigationView;

/**
 * Holds only the view references, the model slot and the factories; locating the views and
 * reacting to model changes is left to the subclass.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actualDateLayout;

  @NonNull
  public final ImageView actualPeriodDateImg;

  /**
   * Parent of the three included ad banner layouts, to which the subclass hands the current view
   * model on each model rebind.
   */
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final RelativeLayout calendarHeaderLayout;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final TextView dailyContent;

  @NonNull
  public final ImageView dayMood1Img;

  @NonNull
  public final ImageView dayMood2Img;

  @NonNull
  public final ImageView dayMood3Img;

  @NonNull
  public final ImageView dayMood4Img;

  @NonNull
  public final ImageView dayMood5Img;

  @NonNull
  public final RelativeLayout dayMoodLayout;

  @NonNull
  public final ImageView daySymptom1Img;

  @NonNull
  public final ImageView daySymptom2Img;

  @NonNull
  public final ImageView daySymptom3Img;

  @NonNull
  public final ImageView daySymptom4Img;

  @NonNull
  public final ImageView daySymptom5Img;

  @NonNull
  public final RelativeLayout daySymptomLayout;

  @NonNull
  public final RelativeLayout daySymptomMoodLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextView monthDay;

  @NonNull
  public final ArcNavigationView navView;

  @NonNull
  public final TextView optionTxt;

  @NonNull
  public final ImageView ovulationDayImg;

  @NonNull
  public final LinearLayout ovulationDayLayout;

  @NonNull
  public final ImageView ovulationImg;

  @NonNull
  public final LinearLayout ovulationLayout;

  @NonNull
  public final LinearLayout predictedDateLayout;

  @NonNull
  public final ImageView predictedPeriodDateImg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Its click listener is replaced with the result of the view model's onClickRetry() each time
   * the model is rebound, and set to null when no model is present.
   */
  @NonNull
  public final CustomButtonView retryBtn;

  @NonNull
  public final RelativeLayout retryView;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final RelativeLayout symptomMoodLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView today;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView year;

  /**
   * Assigned by setViewModel in the subclass and read back by getViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Called from the subclass once mapBindings has located the views. _localFieldCount sizes the
   * table of observables the base class can watch, and each view argument is stored in the final
   * field of the same name.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actualDateLayout, ImageView actualPeriodDateImg, RelativeLayout adView,
      ImageButton btnNext, ImageButton btnPrev, RelativeLayout calendarHeaderLayout,
      CalendarLayout calendarLayout, CalendarView calendarView, RelativeLayout colorLayout,
      TextView dailyContent, ImageView dayMood1Img, ImageView dayMood2Img, ImageView dayMood3Img,
      ImageView dayMood4Img, ImageView dayMood5Img, RelativeLayout dayMoodLayout,
      ImageView daySymptom1Img, ImageView daySymptom2Img, ImageView daySymptom3Img,
      ImageView daySymptom4Img, ImageView daySymptom5Img, RelativeLayout daySymptomLayout,
      RelativeLayout daySymptomMoodLayout, DrawerLayout drawerLayout, LinearLayout firstRow,
      RelativeLayout loadingView, TextView monthDay, ArcNavigationView navView, TextView optionTxt,
      ImageView ovulationDayImg, LinearLayout ovulationDayLayout, ImageView ovulationImg,
      LinearLayout ovulationLayout, LinearLayout predictedDateLayout,
      ImageView predictedPeriodDateImg, ProgressBar progressBar, CustomButtonView retryBtn,
      RelativeLayout retryView, LinearLayout secondRow, RelativeLayout symptomMoodLayout,
      TextView title, TextView today, Toolbar toolbar, AppBarLayout toolbarLayout, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualDateLayout = actualDateLayout;
    this.actualPeriodDateImg = actualPeriodDateImg;
    this.adView = adView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.calendarHeaderLayout = calendarHeaderLayout;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.colorLayout = colorLayout;
    this.dailyContent = dailyContent;
    this.dayMood1Img = dayMood1Img;
    this.dayMood2Img = dayMood2Img;
    this.dayMood3Img = dayMood3Img;
    this.dayMood4Img = dayMood4Img;
    this.dayMood5Img = dayMood5Img;
    this.dayMoodLayout = dayMoodLayout;
    this.daySymptom1Img = daySymptom1Img;
    this.daySymptom2Img = daySymptom2Img;
    this.daySymptom3Img = daySymptom3Img;
    this.daySymptom4Img = daySymptom4Img;
    this.daySymptom5Img = daySymptom5Img;
    this.daySymptomLayout = daySymptomLayout;
    this.daySymptomMoodLayout = daySymptomMoodLayout;
    this.drawerLayout = drawerLayout;
    this.firstRow = firstRow;
    this.loadingView = loadingView;
    this.monthDay = monthDay;
    this.navView = navView;
    this.optionTxt = optionTxt;
    this.ovulationDayImg = ovulationDayImg;
    this.ovulationDayLayout = ovulationDayLayout;
    this.ovulationImg = ovulationImg;
    this.ovulationLayout = ovulationLayout;
    this.predictedDateLayout = predictedDateLayout;
    this.predictedPeriodDateImg = predictedPeriodDateImg;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
    this.retryView = retryView;
    this.secondRow = secondRow;
    this.symptomMoodLayout = symptomMoodLayout;
    this.title = title;
    this.today = today;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.year = year;
  }

  /**
   * Implementations store the model, register for its change events and schedule a rebind; with
   * null, the bound visibilities fall back to 0.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_main under root using the default binding component registered with
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; inflateInternal inflates the layout and builds the
   * concrete binding from the inflated views.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new view is not attached to any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the root element's layout params are not resolved
    // against a container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_main, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the cast holds only when the view
    // really comes from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

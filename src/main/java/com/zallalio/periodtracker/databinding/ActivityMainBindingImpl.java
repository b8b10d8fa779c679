/*
 * Concrete binding for activity_main. It locates the layout's views, wires four included layouts,
 * and keeps four visibilities and the retry click listener in step with a MainViewModel. Setting
 * the model, or a change in one of its observed ObservableField<Integer> fields, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits,
 * re-reads and re-registers only the affected fields, writes the results to the views, and then
 * runs the included bindings. Local field ids 0 to 4 passed to updateRegistration correspond to
 * bits 0 to 4 in the flag map at the bottom of the class.
 */
package com.zallalio.periodtracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallalio.periodtracker.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Built once in the static block and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 50 is the size of the array mapBindings fills: slots 0 to 6 are tagged views, 7 to 10
        // are the included bindings, and 11 to 49 are views found by resource id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(50);
        // The view at slot 2 (symptomMoodLayout) contains the more_layout include, and that
        // include's binding is placed in slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"more_layout"},
            new int[] {7},
            new int[] {R.layout.more_layout});
        // The view at slot 6 (adView) contains three ad banner includes, and their bindings are
        // placed in slots 8, 9 and 10 in that order.
        sIncludes.setIncludes(6, 
            new String[] {"ad_unified_banner", "ad_app_install_banner", "ad_content_banner"},
            new int[] {8, 9, 10},
            new int[] {R.layout.ad_unified_banner, R.layout.ad_app_install_banner, 
                R.layout.ad_content_banner});
        // Views reached only by resource id get slots 11 to 49; mapBindings stores each found view
        // at its slot, and the private constructor reads it back from there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 11);
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.calendar_header_layout, 15);
        sViewsWithIds.put(R.id.btn_prev, 16);
        sViewsWithIds.put(R.id.month_day, 17);
        sViewsWithIds.put(R.id.year, 18);
        sViewsWithIds.put(R.id.today, 19);
        sViewsWithIds.put(R.id.btn_next, 20);
        sViewsWithIds.put(R.id.calendar_layout, 21);
        sViewsWithIds.put(R.id.calendar_view, 22);
        sViewsWithIds.put(R.id.color_layout, 23);
        sViewsWithIds.put(R.id.option_txt, 24);
        sViewsWithIds.put(R.id.first_row, 25);
        sViewsWithIds.put(R.id.actual_date_layout, 26);
        sViewsWithIds.put(R.id.actual_period_date_img, 27);
        sViewsWithIds.put(R.id.predicted_date_layout, 28);
        sViewsWithIds.put(R.id.predicted_period_date_img, 29);
        sViewsWithIds.put(R.id.second_row, 30);
        sViewsWithIds.put(R.id.ovulation_layout, 31);
        sViewsWithIds.put(R.id.ovulation_img, 32);
        sViewsWithIds.put(R.id.ovulation_day_layout, 33);
        sViewsWithIds.put(R.id.ovulation_day_img, 34);
        sViewsWithIds.put(R.id.day_symptom_layout, 35);
        sViewsWithIds.put(R.id.day_symptom_1_img, 36);
        sViewsWithIds.put(R.id.day_symptom_2_img, 37);
        sViewsWithIds.put(R.id.day_symptom_3_img, 38);
        sViewsWithIds.put(R.id.day_symptom_4_img, 39);
        sViewsWithIds.put(R.id.day_symptom_5_img, 40);
        sViewsWithIds.put(R.id.day_mood_layout, 41);
        sViewsWithIds.put(R.id.day_mood_1_img, 42);
        sViewsWithIds.put(R.id.day_mood_2_img, 43);
        sViewsWithIds.put(R.id.day_mood_3_img, 44);
        sViewsWithIds.put(R.id.day_mood_4_img, 45);
        sViewsWithIds.put(R.id.day_mood_5_img, 46);
        sViewsWithIds.put(R.id.daily_content, 47);
        sViewsWithIds.put(R.id.progressBar, 48);
        sViewsWithIds.put(R.id.nav_view, 49);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bindings of the included layouts; the suffixes 61 and 62 mark the second and third includes
     * inside slot 6.
     */
    @Nullable
    private final com.zallalio.periodtracker.databinding.MoreLayoutBinding mboundView2;
    @Nullable
    private final com.zallalio.periodtracker.databinding.AdUnifiedBannerBinding mboundView6;
    @Nullable
    private final com.zallalio.periodtracker.databinding.AdAppInstallBannerBinding mboundView61;
    @Nullable
    private final com.zallalio.periodtracker.databinding.AdContentBannerBinding mboundView62;

    /**
     * mapBindings walks the view tree under root once and returns the 50-slot array that the
     * private constructor consumes.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observables this binding can watch, matching local field ids 0 to 4
        // in onFieldChange. Each slot is cast to the type the base constructor expects, so a view
        // that moves to a different slot in the layout makes these casts fail.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.haibin.calendarview.CalendarLayout) bindings[21]
            , (com.haibin.calendarview.CalendarView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (com.rom4ek.arcnavigationview.ArcNavigationView) bindings[49]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ProgressBar) bindings[48]
            , (com.zallalio.periodtracker.view.CustomButtonView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags that let mapBindings find the views in slots 0 to 6, leaving
        // those views with a null tag.
        this.adView.setTag(null);
        this.daySymptomMoodLayout.setTag(null);
        this.loadingView.setTag(null);
        // The root view at slot 0 has no public field, so it is kept privately.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 7 to 10 hold binding objects rather than views; mapBindings creates them for the
        // includes listed in sIncludes.
        this.mboundView2 = (com.zallalio.periodtracker.databinding.MoreLayoutBinding) bindings[7];
        // Marks this binding as the container of the include, so a rebind requested by the include
        // is routed through this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView6 = (com.zallalio.periodtracker.databinding.AdUnifiedBannerBinding) bindings[8];
        setContainedBinding(this.mboundView6);
        this.mboundView61 = (com.zallalio.periodtracker.databinding.AdAppInstallBannerBinding) bindings[9];
        setContainedBinding(this.mboundView61);
        this.mboundView62 = (com.zallalio.periodtracker.databinding.AdContentBannerBinding) bindings[10];
        setContainedBinding(this.mboundView62);
        this.retryBtn.setTag(null);
        this.retryView.setTag(null);
        this.symptomMoodLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup or bind on the same view can
        // find the existing binding.
        setRootTag(root);
        // Schedules a first pass with everything dirty, so the views receive values even before
        // any view model is set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with bit 5 rather than adding to them. Bit 5 is part of every mask
     * in executeBindings (for example, 0x20 & 0x31 = 0x20), so the next pass re-reads every field.
     * The method then invalidates the four includes and schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView2.invalidateAll();
        mboundView6.invalidateAll();
        mboundView61.invalidateAll();
        mboundView62.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or any of its includes still has bits set, meaning a rebind pass
     * would have work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked after the lock is released, so their own locks are never taken
        // while this one is held.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView62.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable by its id: only the view model id is accepted, and any other id returns
     * false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // A value that is not a MainViewModel throws ClassCastException here.
            setViewModel((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel ViewModel) {
        // Moves the listener for local field 4 from the old model to the new one, so later change
        // events come from the right object.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Added with OR, so bits already set by pending field changes stay set. Bit 0x10 lies
            // in every group mask, so each field is read again from the new model.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the variable with id 2 changed; the next line
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner on to each include, so all four use the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView62.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change reported by an observable registered under localFieldId. Returning true
     * makes the base class request a rebind, and false ignores the event; an unknown id falls
     * through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDaySymptomMoodVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMoreLayoutVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRetryViewVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingViewVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change that ObservableField.set reports, counts here, and
     * other property ids are ignored. Each of these five handlers sets the bit that matches its
     * local field id.
     */
    private boolean onChangeViewModelDaySymptomMoodVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDaySymptomMoodVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoreLayoutVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMoreLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRetryViewVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRetryViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the model itself sets bit 0x10, which refreshes every field, just
     * as replacing the model does.
     */
    private boolean onChangeViewModel(com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each group below is guarded by a mask that combines its own bit with bits 4 and 5. A group
     * therefore runs when its own field changed, when the model changed, or after invalidateAll.
     * Example: a change to retryViewVisibility gives flags 0x4. 0x4 & 0x34 is nonzero, while 0x4 &
     * 0x31, 0x32, 0x38 and 0x30 are all zero, so only retryView is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits that stay pending for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelDaySymptomMoodVisibilityGet = null;
        com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMoreLayoutVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDaySymptomMoodVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRetryViewVisibility = null;
        int viewModelMoreLayoutVisibilityGetJavaLangObjectNull = 0;
        int viewModelRetryViewVisibilityJavaLangObjectNull = 0;
        int viewModelLoadingViewVisibilityJavaLangObjectNull = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingViewVisibility = null;
        java.lang.Integer viewModelRetryViewVisibilityGet = null;
        com.zallalio.periodtracker.view.CustomButtonView.OnClickListener viewModelOnClickRetry = null;
        java.lang.Integer viewModelLoadingViewVisibilityGet = null;
        int viewModelDaySymptomMoodVisibilityJavaLangObjectNull = 0;
        java.lang.Integer viewModelMoreLayoutVisibilityGet = null;

        // 0x3f covers bits 0 to 5; when none of them is set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.daySymptomMoodVisibility
                        viewModelDaySymptomMoodVisibility = viewModel.daySymptomMoodVisibility;
                    }
                    // Registers the current field under local field 0 and drops the listener on
                    // any previous field; a null model clears the registration.
                    updateRegistration(0, viewModelDaySymptomMoodVisibility);


                    // With a null model or null field the value stays null. safeUnbox turns null
                    // into 0, which setVisibility treats as View.VISIBLE.
                    if (viewModelDaySymptomMoodVisibility != null) {
                        // read viewModel.daySymptomMoodVisibility.get()
                        viewModelDaySymptomMoodVisibilityGet = viewModelDaySymptomMoodVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.daySymptomMoodVisibility.get())
                    viewModelDaySymptomMoodVisibilityJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDaySymptomMoodVisibilityGet);
            }
            // Same steps for moreLayoutVisibility, under local field 1 and bit 0x2.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreLayoutVisibility
                        viewModelMoreLayoutVisibility = viewModel.moreLayoutVisibility;
                    }
                    updateRegistration(1, viewModelMoreLayoutVisibility);


                    if (viewModelMoreLayoutVisibility != null) {
                        // read viewModel.moreLayoutVisibility.get()
                        viewModelMoreLayoutVisibilityGet = viewModelMoreLayoutVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.moreLayoutVisibility.get())
                    viewModelMoreLayoutVisibilityGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMoreLayoutVisibilityGet);
            }
            // Same steps for retryViewVisibility, under local field 2 and bit 0x4.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.retryViewVisibility
                        viewModelRetryViewVisibility = viewModel.retryViewVisibility;
                    }
                    updateRegistration(2, viewModelRetryViewVisibility);


                    if (viewModelRetryViewVisibility != null) {
                        // read viewModel.retryViewVisibility.get()
                        viewModelRetryViewVisibilityGet = viewModelRetryViewVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.retryViewVisibility.get())
                    viewModelRetryViewVisibilityJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRetryViewVisibilityGet);
            }
            // Same steps for loadingViewVisibility, under local field 3 and bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility
                        viewModelLoadingViewVisibility = viewModel.loadingViewVisibility;
                    }
                    updateRegistration(3, viewModelLoadingViewVisibility);


                    if (viewModelLoadingViewVisibility != null) {
                        // read viewModel.loadingViewVisibility.get()
                        viewModelLoadingViewVisibilityGet = viewModelLoadingViewVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingViewVisibility.get())
                    viewModelLoadingViewVisibilityJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingViewVisibilityGet);
            }
            // Only bits 4 and 5 refresh the click listener and the include variables, because
            // these depend on the model itself rather than on one of its fields.
            if ((dirtyFlags & 0x30L) != 0) {

                // read viewModel
                viewModel = mViewModel;

                    // onClickRetry() is called on every such pass, and retryBtn gets whatever it
                    // returns at that moment.
                    if (viewModel != null) {
                        // read viewModel.onClickRetry()
                        viewModelOnClickRetry = viewModel.onClickRetry();
                    }
            }
        }
        // Views are written only for groups whose mask matched, so views whose inputs did not
        // change keep their current state.
        if ((dirtyFlags & 0x31L) != 0) {

            this.daySymptomMoodLayout.setVisibility(viewModelDaySymptomMoodVisibilityJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingViewVisibilityJavaLangObjectNull);
        }
        // All four includes receive the same model, each through its own variable setter.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView2.setMoreViewModel(viewModel);
            this.mboundView6.setAdUnified(viewModel);
            this.mboundView61.setAdApp(viewModel);
            this.mboundView62.setAdContent(viewModel);
            this.retryBtn.setOnClickListener(viewModelOnClickRetry);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.retryView.setVisibility(viewModelRetryViewVisibilityJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // symptomMoodLayout takes its visibility from moreLayoutVisibility (bit 0x2), while
            // daySymptomMoodLayout above takes it from daySymptomMoodVisibility.
            this.symptomMoodLayout.setVisibility(viewModelMoreLayoutVisibilityGetJavaLangObjectNull);
        }
        // Runs the includes' pending bindings after their variables were set above, so they show
        // the new model within this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView62);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.daySymptomMoodVisibility
        flag 1 (0x2L): viewModel.moreLayoutVisibility
        flag 2 (0x4L): viewModel.retryViewVisibility
        flag 3 (0x8L): viewModel.loadingViewVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

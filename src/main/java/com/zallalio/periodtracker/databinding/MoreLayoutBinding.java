/*
 * Exposes the views of the more_layout screen as final fields: back and save buttons, five symptom
 * and five mood checkbox rows with their titles, a note text field and the title bar. It also
 * holds a bindable MainViewModel slot. The static inflate and bind methods are the entry points.
 * Each short overload passes DataBindingUtil's default component to its longer twin, which hands
 * R.layout.more_layout to ViewDataBinding so the binding for that layout is built and its
 * constructor fills these fields. Callers then attach a model with setMoreViewModel and read it
 * back with getMoreViewModel.
 */
package com.zallalio.periodtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;

public abstract class MoreLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final RelativeLayout btnSave;

    @NonNull
    public final CheckBox checkboxMood1;

    @NonNull
    public final CheckBox checkboxMood2;

    @NonNull
    public final CheckBox checkboxMood3;

    @NonNull
    public final CheckBox checkboxMood4;

    @NonNull
    public final CheckBox checkboxMood5;

    @NonNull
    public final CheckBox checkboxSymptom1;

    @NonNull
    public final CheckBox checkboxSymptom2;

    @NonNull
    public final CheckBox checkboxSymptom3;

    @NonNull
    public final CheckBox checkboxSymptom4;

    @NonNull
    public final CheckBox checkboxSymptom5;

    @NonNull
    public final EditText dailyContentEt;

    @NonNull
    public final LinearLayout mood1Layout;

    @NonNull
    public final LinearLayout mood2Layout;

    @NonNull
    public final LinearLayout mood3Layout;

    @NonNull
    public final LinearLayout mood4Layout;

    @NonNull
    public final LinearLayout mood5Layout;

    @NonNull
    public final TextView moodTitle;

    @NonNull
    public final TextView noteTitle;

    @NonNull
    public final LinearLayout symptom1Layout;

    @NonNull
    public final LinearLayout symptom2Layout;

    @NonNull
    public final LinearLayout symptom3Layout;

    @NonNull
    public final LinearLayout symptom4Layout;

    @NonNull
    public final LinearLayout symptom5Layout;

    @NonNull
    public final TextView symptomTitle;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Backing field for the bindable moreViewModel variable; the subclass's setter writes it and
     * getMoreViewModel returns it, so it is null until a model is set.
     */
    @Bindable
    protected MainViewModel mMoreViewModel;

    /**
     * The view arguments must arrive in exactly this parameter order, because the subclass passes
     * array slots positionally. A swapped pair would still compile wherever both parameters share
     * a type, such as two CheckBoxes, and silently wire the wrong view. _localFieldCount tells
     * ViewDataBinding how many observable slots to reserve.
     */
    protected MoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout btnBack, RelativeLayout btnSave, CheckBox checkboxMood1,
        CheckBox checkboxMood2, CheckBox checkboxMood3, CheckBox checkboxMood4,
        CheckBox checkboxMood5, CheckBox checkboxSymptom1, CheckBox checkboxSymptom2,
        CheckBox checkboxSymptom3, CheckBox checkboxSymptom4, CheckBox checkboxSymptom5,
        EditText dailyContentEt, LinearLayout mood1Layout, LinearLayout mood2Layout,
        LinearLayout mood3Layout, LinearLayout mood4Layout, LinearLayout mood5Layout,
        TextView moodTitle, TextView noteTitle, LinearLayout symptom1Layout,
        LinearLayout symptom2Layout, LinearLayout symptom3Layout, LinearLayout symptom4Layout,
        LinearLayout symptom5Layout, TextView symptomTitle, RelativeLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.checkboxMood1 = checkboxMood1;
        this.checkboxMood2 = checkboxMood2;
        this.checkboxMood3 = checkboxMood3;
        this.checkboxMood4 = checkboxMood4;
        this.checkboxMood5 = checkboxMood5;
        this.checkboxSymptom1 = checkboxSymptom1;
        this.checkboxSymptom2 = checkboxSymptom2;
        this.checkboxSymptom3 = checkboxSymptom3;
        this.checkboxSymptom4 = checkboxSymptom4;
        this.checkboxSymptom5 = checkboxSymptom5;
        this.dailyContentEt = dailyContentEt;
        this.mood1Layout = mood1Layout;
        this.mood2Layout = mood2Layout;
        this.mood3Layout = mood3Layout;
        this.mood4Layout = mood4Layout;
        this.mood5Layout = mood5Layout;
        this.moodTitle = moodTitle;
        this.noteTitle = noteTitle;
        this.symptom1Layout = symptom1Layout;
        this.symptom2Layout = symptom2Layout;
        this.symptom3Layout = symptom3Layout;
        this.symptom4Layout = symptom4Layout;
        this.symptom5Layout = symptom5Layout;
        this.symptomTitle = symptomTitle;
        this.titleLayout = titleLayout;
    }

    /**
     * Abstract so the concrete binding can register the model for change notifications and
     * schedule a rebind, instead of only assigning the field.
     */
    public abstract void setMoreViewModel(@Nullable MainViewModel moreViewModel);

    @Nullable
    public MainViewModel getMoreViewModel() {
        // Returns whatever was last set, including null, without triggering any binding work.
        return mMoreViewModel;
    }

    @NonNull
    public static MoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Usual entry point; supplies the default binding component so callers need only the
        // inflater, parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every overload inflates more_layout; root may be
        // null, in which case attachToRoot has nothing to attach to.
        return ViewDataBinding.<MoreLayoutBinding>inflateInternal(inflater, R.layout.more_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating without a parent, such as dialogs or detached views; defers to the
        // overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned root view is never added to
        // any parent and layout params from a parent are not applied.
        return ViewDataBinding.<MoreLayoutBinding>inflateInternal(inflater, R.layout.more_layout, null, false, component);
    }

    public static MoreLayoutBinding bind(@NonNull View view) {
        // Binds a view tree that was already inflated from more_layout, rather than inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from more_layout; the resource id is passed so
        // ViewDataBinding can build the matching binding.
        return (MoreLayoutBinding)bind(component, view, R.layout.more_layout);
    }
}

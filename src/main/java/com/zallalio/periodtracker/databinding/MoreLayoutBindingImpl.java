/*
 * Concrete binding for more_layout that locates its views, tracks a MainViewModel and wires the
 * model's save and back click listeners onto the two buttons. The constructor maps the inflated
 * tree into a 28-slot array using the id table built in the static block, passes those slots to
 * the parent, then calls invalidateAll so a first pass runs. setMoreViewModel and whole-model
 * change notices set bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and executeBindings takes
 * and clears the flags, re-reading both listeners when either bit is set. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package com.zallalio.periodtracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;

public class MoreLayoutBindingImpl extends MoreLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 (root, back and
        // save buttons) are absent, so they are filled from their layout tags instead.
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.symptom_title, 4);
        sViewsWithIds.put(R.id.symptom_1_layout, 5);
        sViewsWithIds.put(R.id.checkbox_symptom_1, 6);
        sViewsWithIds.put(R.id.symptom_2_layout, 7);
        sViewsWithIds.put(R.id.checkbox_symptom_2, 8);
        sViewsWithIds.put(R.id.symptom_3_layout, 9);
        sViewsWithIds.put(R.id.checkbox_symptom_3, 10);
        sViewsWithIds.put(R.id.symptom_4_layout, 11);
        sViewsWithIds.put(R.id.checkbox_symptom_4, 12);
        sViewsWithIds.put(R.id.symptom_5_layout, 13);
        sViewsWithIds.put(R.id.checkbox_symptom_5, 14);
        sViewsWithIds.put(R.id.mood_title, 15);
        sViewsWithIds.put(R.id.mood_1_layout, 16);
        sViewsWithIds.put(R.id.checkbox_mood_1, 17);
        sViewsWithIds.put(R.id.mood_2_layout, 18);
        sViewsWithIds.put(R.id.checkbox_mood_2, 19);
        sViewsWithIds.put(R.id.mood_3_layout, 20);
        sViewsWithIds.put(R.id.checkbox_mood_3, 21);
        sViewsWithIds.put(R.id.mood_4_layout, 22);
        sViewsWithIds.put(R.id.checkbox_mood_4, 23);
        sViewsWithIds.put(R.id.mood_5_layout, 24);
        sViewsWithIds.put(R.id.checkbox_mood_5, 25);
        sViewsWithIds.put(R.id.note_title, 26);
        sViewsWithIds.put(R.id.daily_content_et, 27);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // status bit map fields
    private long mDirtyFlags = 0xffffffffffffffffL;


    public MoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one past the highest slot in the table (27, the note field), so every mapped view
        // has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, slot 0, which is used for the view model. Each cast
        // follows the id table; for example checkbox_mood_1 maps to 17, so bindings[17] fills
        // checkboxMood1.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (CheckBox) bindings[17]
            , (CheckBox) bindings[19]
            , (CheckBox) bindings[21]
            , (CheckBox) bindings[23]
            , (CheckBox) bindings[25]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[10]
            , (CheckBox) bindings[12]
            , (CheckBox) bindings[14]
            , (EditText) bindings[27]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[15]
            , (TextView) bindings[26]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            );
        // The back, save and root views were found through their tags, so those tags are reset to
        // null once mapping is done.
        this.btnBack.setTag(null);
        this.btnSave.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x2 and requests the first pass, so the
        // listeners are set even if no model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: the single check in executeBindings
                // tests 0x3, so bit 0x2 alone re-runs everything.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false without a cast, so a caller
        // can tell the variable was not consumed.
        if (4 == variableId) {
            setMoreViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMoreViewModel(@Nullable MainViewModel MoreViewModel) {
        // Ties the new model to observable slot 0, dropping the listener on any previous model, so
        // its notifications reach onFieldChange case 0.
        updateRegistration(0, MoreViewModel);
        this.mMoreViewModel = MoreViewModel;
        synchronized(this) {
            // For example, right after construction the flags are 2; setting a model makes them 3,
            // and the next pass then reads both listeners.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the binding id of moreViewModel
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot id falls through and
                // reports no change.
                return onChangeMoreViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreViewModel(MainViewModel MoreViewModel, int fieldId) {
        // 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding a rebind is needed. Notices for any single
            // property fall to false and cause no pass, since no bound value here is read per
            // property.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a change arriving while
            // views are updated marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickSaveAndroidViewViewOnClickListenerOnClickBack = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickSave = null;
        com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel moreViewModel = mMoreViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both listeners stay null, so the buttons below get null
                // listeners and stop reacting to clicks.
                if (moreViewModel != null) {
                    // read moreViewModel::onClickSave
                    androidViewViewOnClickListenerOnClickSave = moreViewModel.onClickSave();
                    // read moreViewModel::onClickBack
                    androidViewViewOnClickListenerOnClickSaveAndroidViewViewOnClickListenerOnClickBack = moreViewModel.onClickBack();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either dirty bit, so replacing the model, swapping it for null or
            // invalidating all re-applies both listeners together.
            this.btnBack.setOnClickListener(androidViewViewOnClickListenerOnClickSaveAndroidViewViewOnClickListenerOnClickBack);
            this.btnSave.setOnClickListener(androidViewViewOnClickListenerOnClickSave);
        }
    }
}

/*
 * Fills the app-install ad card binding: it finds the card's views by id, tracks pending work in a
 * bit mask, and takes the view model through setVariable or setAdApp. Construction runs
 * mapBindings over the root to fill a ten-slot array and hands the slots to the parent constructor
 * in its parameter order. It then tags the root and marks everything dirty with invalidateAll. Bit
 * 0x1 of mDirtyFlags is set when the observed view model reports a full change, and bit 0x2 is the
 * whole-layout flag from invalidateAll. executeBindings takes the mask by copying and clearing it
 * under this object's lock.
 */
package com.zallalio.periodtracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallalio.periodtracker.R;

public class AdAppInstallBannerBindingImpl extends AdAppInstallBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes in the array that mapBindings fills; slot 0 is the root and has
        // no entry. For example, appinstall_call_to_action lands in slot 9 and is later cast to
        // the Button argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_item_card_view, 1);
        sViewsWithIds.put(R.id.appinstall_media, 2);
        sViewsWithIds.put(R.id.appinstall_app_icon, 3);
        sViewsWithIds.put(R.id.appinstall_headline, 4);
        sViewsWithIds.put(R.id.appinstall_body, 5);
        sViewsWithIds.put(R.id.appinstall_stars, 6);
        sViewsWithIds.put(R.id.appinstall_price, 7);
        sViewsWithIds.put(R.id.appinstall_store, 8);
        sViewsWithIds.put(R.id.appinstall_call_to_action, 9);
    }

    /**
     * Starts with every bit set, so pending work is reported even before invalidateAll narrows the
     * mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    public AdAppInstallBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, the root plus nine id-mapped views; it must exceed the highest
        // index put into sViewsWithIds, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdAppInstallBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable local field for the view model; each cast relies on
        // the view with that id having that type.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.formats.NativeAppInstallAdView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.gms.ads.formats.MediaView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // Clears the tag the inflated root carried; setRootTag then records this binding on the
        // root view.
        this.adAppInstall.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone already
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether 0x1 from a view-model change or 0x2 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is this variable's id in the binding id table; any other id leaves the binding
        // unchanged and returns false. A non-null value of another type throws ClassCastException
        // at the cast.
        if (3 == variableId) {
            setAdApp((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdApp(@Nullable com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel AdApp) {
        // Only stores the reference; it registers no observer and sets no dirty bit.
        this.mAdApp = AdApp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, matching the count of 1 passed to the parent
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeAdApp((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdApp(com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel AdApp, int fieldId) {
        // Field id 0 means every property of the observable changed. In that case bit 0x1 is set
        // and true is returned so a rebind is requested; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a flag set concurrently is either
            // taken here or kept for the next pass, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): adApp
        flag 1 (0x2L): null
    flag mapping end*/
}

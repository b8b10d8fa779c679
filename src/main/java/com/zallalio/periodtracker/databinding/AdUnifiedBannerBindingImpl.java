/*
 * Implements the unified ad card binding: it locates the card's views by id, keeps pending work in
 * a bit mask, and accepts the view model through setVariable or setAdUnified. Its constructor
 * fills a ten-slot array via mapBindings and passes the slots to the parent in that class's
 * parameter order, which differs from the slot order. It then tags the root and calls
 * invalidateAll. Bit 0x1 of mDirtyFlags records a full change reported by the observed view model,
 * and bit 0x2 records a whole-layout invalidation. executeBindings reads and resets the mask under
 * this object's lock.
 */
package com.zallalio.periodtracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallalio.periodtracker.R;

public class AdUnifiedBannerBindingImpl extends AdUnifiedBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index filled by mapBindings, with the root in slot 0. For example,
        // menu_item_card_view is slot 1 and is passed as the second constructor argument, right
        // after the root.
        sViewsWithIds.put(R.id.menu_item_card_view, 1);
        sViewsWithIds.put(R.id.unified_media, 2);
        sViewsWithIds.put(R.id.unified_app_icon, 3);
        sViewsWithIds.put(R.id.unified_headline, 4);
        sViewsWithIds.put(R.id.unified_body, 5);
        sViewsWithIds.put(R.id.unified_stars, 6);
        sViewsWithIds.put(R.id.unified_price, 7);
        sViewsWithIds.put(R.id.unified_store, 8);
        sViewsWithIds.put(R.id.unified_call_to_action, 9);
    }

    /**
     * Begins with every bit set, so work is pending until invalidateAll sets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    public AdUnifiedBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root plus nine mapped views; the array must reach index 9, the
        // highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdUnifiedBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field; the casts depend on each id belonging to a
        // view of the declared type.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.formats.UnifiedNativeAdView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.gms.ads.formats.MediaView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Removes the tag the inflated root carried, after which setRootTag stores this binding on
        // the root view.
        this.adUnified.setTag(null);
        setRootTag(root);
        // Flags the whole layout and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it, so an earlier 0x1 bit is lost; 0x2
                // still marks the binding as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some bit is pending, either 0x1 from the view model or 0x2 from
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
        // 5 is this variable's id in the binding id table; other ids leave the binding as it was
        // and return false. A non-null value of another type throws ClassCastException.
        if (5 == variableId) {
            setAdUnified((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdUnified(@Nullable com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel AdUnified) {
        // Only the field is updated; no observer is registered and no dirty bit is set.
        this.mAdUnified = AdUnified;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the local field count of 1 passed to the
        // parent.
        switch (localFieldId) {
            case 0 :
                return onChangeAdUnified((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdUnified(com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel AdUnified, int fieldId) {
        // Field id 0 means every property of the observable changed, so bit 0x1 is set and true
        // requests a rebind; other ids return false.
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
            // Reading and clearing together under the lock means a bit set at the same time is
            // either taken now or left for the next pass, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): adUnified
        flag 1 (0x2L): null
    flag mapping end*/
}

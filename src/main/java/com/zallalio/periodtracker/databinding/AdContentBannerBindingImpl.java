/*
 * Backs the content ad card binding by mapping the card's views from the inflated root, tracking
 * pending work in a bit mask, and accepting the view model through setVariable or setAdContent.
 * The constructor fills an eight-slot array with mapBindings and passes the slots to the parent in
 * its parameter order. It then tags the root and calls invalidateAll. Bit 0x1 of mDirtyFlags marks
 * a full change reported by the observed view model, and bit 0x2 marks a whole-layout
 * invalidation. executeBindings takes and clears the mask under this object's lock.
 */
package com.zallalio.periodtracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallalio.periodtracker.R;

public class AdContentBannerBindingImpl extends AdContentBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the mapBindings array, with the root in slot 0. For
        // instance, contentad_advertiser fills slot 6, which becomes the first TextView argument.
        sViewsWithIds.put(R.id.menu_item_card_view, 1);
        sViewsWithIds.put(R.id.contentad_image, 2);
        sViewsWithIds.put(R.id.contentad_logo, 3);
        sViewsWithIds.put(R.id.contentad_headline, 4);
        sViewsWithIds.put(R.id.contentad_body, 5);
        sViewsWithIds.put(R.id.contentad_advertiser, 6);
        sViewsWithIds.put(R.id.contentad_call_to_action, 7);
    }

    /**
     * All bits set at first, so hasPendingBindings is true before invalidateAll replaces the mask
     * with 0x2.
     */
    private long mDirtyFlags = -1L;
    public AdContentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven id-mapped views, one more than the highest index, 7, used
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdContentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable field reserved for the view model; each cast assumes the view
        // with that id has the declared type.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.formats.NativeContentAdView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // Drops the tag the inflated root held before setRootTag stores this binding on the root
        // view.
        this.adContent.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards any pending 0x1 bit; 0x2 by itself keeps the binding
                // reported as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for either bit, so a view-model change and a full invalidation both count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is this variable's id in the binding id table; other ids change nothing and return
        // false. A wrongly typed non-null value fails the cast with ClassCastException.
        if (1 == variableId) {
            setAdContent((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdContent(@Nullable com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel AdContent) {
        // Stores the reference only: no observer is registered and no dirty bit is set.
        this.mAdContent = AdContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, in line with the field count of 1 given to the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeAdContent((com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdContent(com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel AdContent, int fieldId) {
        // Field id 0 signals that the whole observable changed, so bit 0x1 is set and true asks
        // for a rebind; any other id is ignored with false.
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
            // The copy and the reset share one lock, so a concurrently set bit is either taken now
            // or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): adContent
        flag 1 (0x2L): null
    flag mapping end*/
}

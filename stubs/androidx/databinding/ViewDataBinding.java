// Stand-in for the data binding runtime (androidx.databinding), which is not served here.
// What the app's generated *BindingImpl classes call: finding a layout's views by their
// "binding_N" tags, ids and included layouts (mapBindings), listening to the observables they
// read (updateRegistration), and running executeBindings again when one of them changes. A
// rebind runs at once on the main thread and is posted to it from other threads; an included
// binding rebinds through the binding that contains it.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding extends BaseObservable {
    private final View mRoot;
    private final Observable[] mLocalFields;
    private final Observable.OnPropertyChangedCallback[] mLocalListeners;
    private ViewDataBinding mContainingBinding;
    private boolean mRebindPending;
    private boolean mExecuting;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFields = new Observable[localFieldCount];
        mLocalListeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    /** Listens to observable as local field localFieldId, dropping the one listened to before. */
    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        if (mLocalFields[localFieldId] == observable)
            return false;
        if (mLocalFields[localFieldId] != null)
            mLocalFields[localFieldId].removeOnPropertyChangedCallback(mLocalListeners[localFieldId]);
        mLocalFields[localFieldId] = observable;
        mLocalListeners[localFieldId] = null;
        if (observable != null) {
            mLocalListeners[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId))
                        requestRebind();
                }
            };
            observable.addOnPropertyChangedCallback(mLocalListeners[localFieldId]);
        }
        return true;
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else if (!mRebindPending) {
            mRebindPending = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    mRebindPending = false;
                    executePendingBindings();
                }
            });
        }
    }

    public void executePendingBindings() {
        if (mContainingBinding != null)
            mContainingBinding.executePendingBindings();
        else
            executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        // A change made while bindings run sets its dirty flag again and is bound in another pass.
        if (mExecuting)
            return;
        mExecuting = true;
        try {
            while (hasPendingBindings())
                executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null)
            included.mContainingBinding = this;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Finds the views of a processed layout: the root (tag "layout/..."), views tagged
     * "binding_N" at N, views with an id in viewsWithIds at the index it maps to, and the roots of
     * included layouts, each bound to its own binding at the index that includes gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && tagString.startsWith("layout/"))
            index = 0;
        else if (tagString.startsWith("binding_"))
            index = Integer.parseInt(tagString.substring("binding_".length()));
        else if (viewsWithIds != null && view.getId() != View.NO_ID)
            index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null)
            bindings[index] = view;

        if (!(view instanceof ViewGroup))
            return;
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            int included = -1;
            if (includes != null && index >= 0 && includes.layouts[index] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                for (int j = 0; j < includes.layouts[index].length; j++) {
                    if (childTag.equals("layout/" + includes.layouts[index][j] + "_0"))
                        included = j;
                }
            }
            if (included >= 0)
                bindings[includes.indexes[index][included]] = bind(bindingComponent, child, includes.layoutIds[index][included]);
            else
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The layouts included in each view of a layout, by that view's binding index. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}

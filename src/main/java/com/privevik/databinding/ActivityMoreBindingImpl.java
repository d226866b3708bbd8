/*
 * Maps the activity_more views onto the ActivityMoreBinding fields and keeps a single dirty flag.
 * mapBindings fills a 10-slot array from the root view, using sViewsWithIds to place each view
 * that has an id. The private constructor casts those slots into the superclass fields and takes
 * the LinearLayout root from slot 0. The invalidateAll, hasPendingBindings and executeBindings
 * methods only set, read and clear mDirtyFlags under the instance lock.
 */
package com.privevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

/**
 * Binds activity_more views only. There are no variables, so executeBindings just clears the dirty
 * state.
 */
public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow layout order; these numbers are the bindings[...] indexes read back
        // in the private constructor.
        sViewsWithIds.put(R.id.toolbarBlue, 1);
        sViewsWithIds.put(R.id.userNameTv, 2);
        sViewsWithIds.put(R.id.tvManageProfile, 3);
        sViewsWithIds.put(R.id.myFvtTV, 4);
        sViewsWithIds.put(R.id.bookmarkTV, 5);
        sViewsWithIds.put(R.id.downloadsTV, 6);
        sViewsWithIds.put(R.id.offerTV, 7);
        sViewsWithIds.put(R.id.notificationTV, 8);
        sViewsWithIds.put(R.id.signOutTV, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Set to every bit at first, to 1 by invalidateAll and to 0 by executeBindings; nonzero means
     * a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root at slot 0 plus the nine id'd views at slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ActivityMoreBinding constructor.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The root has no entry in sViewsWithIds; it sits in slot 0, and clearing its tag removes
        // the binding tag used to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; requestRebind schedules the pass that calls executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the superclass, no observed value can report a change.
        return false;
    }
}

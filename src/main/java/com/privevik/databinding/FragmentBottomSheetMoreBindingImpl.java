/*
 * Binds a bottom sheet layout with a title, a close icon and five text options. The public
 * constructor has mapBindings find the seven views with ids plus the root in one pass. The private
 * constructor hands them to the parent in its parameter order, which differs from slot order, then
 * tags the root and marks the binding dirty. With no variables, the only runtime state is
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings under the instance lock.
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
 * Binds fragment_bottom_sheet_more views only. There are no variables, so executeBindings just clears the dirty
 * state.
 */
public class FragmentBottomSheetMoreBindingImpl extends FragmentBottomSheetMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.closeIv, 2);
        sViewsWithIds.put(R.id.likeTv, 3);
        sViewsWithIds.put(R.id.loveThsTv, 4);
        sViewsWithIds.put(R.id.notForMeTv, 5);
        sViewsWithIds.put(R.id.removeTv, 6);
        sViewsWithIds.put(R.id.detailsMoreTv, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentBottomSheetMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slot 0 for the root and slots 1 to 7 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view's real class in the layout: bindings[2] must be an ImageView
     * and the others TextViews, or a ClassCastException is thrown here at construction.
     */
    private FragmentBottomSheetMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the FragmentBottomSheetMoreBinding constructor.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false because the binding registers no observable fields (count 0), so no
        // outside change can mark it dirty.
        return false;
    }
}

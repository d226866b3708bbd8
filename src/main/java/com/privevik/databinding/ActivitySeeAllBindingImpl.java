/*
 * Maps activity_see_all onto its binding fields and keeps a single dirty flag. mapBindings fills 5
 * slots from the root: the LinearLayout root at 0 and the id'd views at 1 to 4. The private
 * constructor casts these into the superclass fields and keeps the root in mboundView0.
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear mDirtyFlags under
 * the instance lock.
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
 * Binds activity_see_all views only. There are no variables, so executeBindings just clears the dirty
 * state.
 */
public class ActivitySeeAllBindingImpl extends ActivitySeeAllBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the bindings[...] indexes read in the private constructor, so
        // both places must change together.
        sViewsWithIds.put(R.id.toolbarBlue, 1);
        sViewsWithIds.put(R.id.seeAllRv, 2);
        sViewsWithIds.put(R.id.shimmerLayout, 3);
        sViewsWithIds.put(R.id.errorViewIv, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at first, 1 after invalidateAll, 0 after executeBindings; any nonzero value
     * means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivitySeeAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot 0 plus the four id'd views, so it is one more than the highest index,
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySeeAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ActivitySeeAllBinding constructor.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // The root is found at slot 0 through its tag, which is then cleared so it no longer marks
        // the view for binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; requestRebind schedules the pass that ends in executeBindings.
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
            // There is nothing to write to the views, so clearing the flag makes
            // hasPendingBindings return false until the next invalidateAll.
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
        return false;
    }
}

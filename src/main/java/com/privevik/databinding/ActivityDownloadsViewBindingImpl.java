/*
 * Maps the inflated activity_downloads_view tree into the binding's fields. mapBindings fills a
 * 6-slot array, with slot 0 holding the root LinearLayout and slots 1 to 5 holding the toolbar,
 * summary text, list, error image and error text, in the order sViewsWithIds assigns. The
 * constructor casts each slot to its field type, then invalidates, which queues one rebind that
 * only resets mDirtyFlags.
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
 * Binds activity_downloads_view views only. There are no variables, so executeBindings just clears the dirty
 * state.
 */
public class ActivityDownloadsViewBindingImpl extends ActivityDownloadsViewBinding {

    /**
     * There are no included layouts, so mapBindings has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarBlue, 1);
        sViewsWithIds.put(R.id.downloadSummaryTv, 2);
        sViewsWithIds.put(R.id.downloadItemRv, 3);
        sViewsWithIds.put(R.id.errorViewIv, 4);
        sViewsWithIds.put(R.id.errorTv, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Holds -1 until the constructor calls invalidateAll, which sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityDownloadsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids in sViewsWithIds. Adding an id without raising this size
        // would put its index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityDownloadsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ActivityDownloadsViewBinding constructor.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // Slot 0 is reserved for the root, so any other root type makes this cast fail.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding after its layout tag has been cleared.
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
            // Any nonzero flag means a rebind is still owed.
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
        // Reports success for any id; with no variables, nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change requests a rebind.
        return false;
    }
}

/*
 * Concrete binding for the item_thumbnail_container layout, with no bindable variables and no
 * observed fields. A static table assigns each ID'd child a slot. The public constructor collects
 * the views into those slots with mapBindings and passes them to the superclass. It then tags the
 * root and marks the binding dirty. mDirtyFlags tracks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.privevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ItemThumbnailContainerBindingImpl extends ItemThumbnailContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. For example, backdrop_image maps to 1, so bindings[1] is cast to
        // ImageView for backdropImage, and slot 3 holds the video_loader indicator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backdrop_image, 1);
        sViewsWithIds.put(R.id.play_container, 2);
        sViewsWithIds.put(R.id.video_loader, 3);
    }

    public ItemThumbnailContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array has 4 entries, one for the root and one for each of the three children in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemThumbnailContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (CircularProgressIndicator) bindings[3]
            );
        // Clears the container's tag, which is the root because it comes from slot 0, before
        // setRootTag records this binding on the root view.
        this.container.setTag(null);

        setRootTag(root);
        // The field initializer has already run, so this resets the all-ones flags to 0x1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This layout has no expressions to evaluate, so this step only clears the dirty state
            // under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

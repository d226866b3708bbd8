/*
 * Binds the home fragment layout, which declares no variables, so after the views are mapped only
 * a dirty flag remains to track. A static table gives each view that has an id a slot number, and
 * mapBindings fills a 17-slot array from the root. The private constructor then casts those slots
 * into the fields inherited from FragmentHomeBinding. After that, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under this object's
 * lock.
 */
package com.privevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevik.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Stays null here, so mapBindings receives no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 16 are views with ids. Slots 0, 1 and 2 hold the root, a LinearLayout and an
        // included layout, and the constructor reads them by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 3);
        sViewsWithIds.put(R.id.mainRv, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.nav_toggle, 7);
        sViewsWithIds.put(R.id.search_icon, 8);
        sViewsWithIds.put(R.id.profile_icon, 9);
        sViewsWithIds.put(R.id.stickbar_layout, 10);
        sViewsWithIds.put(R.id.tv_shows_tv, 11);
        sViewsWithIds.put(R.id.movies_tv, 12);
        sViewsWithIds.put(R.id.categories_tv, 13);
        sViewsWithIds.put(R.id.shimmerLayout, 14);
        sViewsWithIds.put(R.id.categoryFrame, 15);
        sViewsWithIds.put(R.id.errorViewIv, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding for the included view in slot 2. It is null when mapBindings put nothing in that
     * slot.
     */
    @Nullable
    private final com.privevik.databinding.ShimmerHomeMovieBinding mboundView11;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, the highest slot used (16) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are tracked. Each other
        // argument is a slot read. For example, R.id.mainRv was given slot 4, so bindings[4]
        // becomes the RecyclerView argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on these two views are cleared after they are read from the array. setRootTag
        // below then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 may be null, so the included ShimmerHomeMovieBinding is bound only when a view
        // was mapped there.
        Object _tempMboundView11 = bindings[2];
        this.mboundView11 = _tempMboundView11 != null ? ShimmerHomeMovieBinding.bind((View) _tempMboundView11) : null;
        setRootTag(root);
        // Sets the dirty flag to 1 so that a first binding pass is requested.
        invalidateAll();
    }

    /**
     * The flag is written while holding the lock, but requestRebind is called after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs. invalidateAll leaves mDirtyFlags
     * at 1, and only executeBindings clears it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored. The result is true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observable fields, a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Java runs this initializer after the super constructor returns,
     * and invalidateAll in the constructor body then replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

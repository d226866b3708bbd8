/*
 * Connects activity_main's FrameLayout root to the nested content_home binding and passes each
 * binding step on to it. mapBindings builds the nested binding into slot 1 from sIncludes. The
 * constructor then registers it with setContainedBinding. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flag first, then contentMain.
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
 * Binds activity_main: its root and the included content_home, whose binding it holds and runs.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes content_home, bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // setIncludes(0, …) places the include under the view in slot 0. The three arrays line up
        // by position: layout name "content_home", target slot 1, and its layout resource.
        sIncludes.setIncludes(0, new String[] {"content_home"}, new int[] {1},
                new int[] {R.layout.content_home});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root at 0 and the included content_home binding at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ContentHomeBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers contentMain as a child of this binding, so that the child's rebind requests
        // are routed through this parent.
        setContainedBinding(this.contentMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes a full rebind reach the included layout, not just
        // this root.
        contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flag or the included binding has any.
        return contentMain.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pass right away, inside this one, instead of waiting for it
        // to schedule its own.
        executeBindingsOn(contentMain);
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

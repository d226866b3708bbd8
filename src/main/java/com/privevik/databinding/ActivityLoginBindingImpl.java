/*
 * Maps the views of the activity_login layout onto the ActivityLoginBinding fields and tracks a
 * single dirty flag. The public constructor has mapBindings walk the root view into a 17-slot
 * array, placing each view with an id at the slot given in sViewsWithIds. The private constructor
 * casts those slots into the superclass fields in that constructor's parameter order, then marks
 * the binding dirty. invalidateAll and executeBindings set and clear mDirtyFlags under the
 * instance lock, and hasPendingBindings reads it.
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
 * Binds activity_login views only. There are no variables, so executeBindings just clears the dirty
 * state.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Null because the layout has no included data-binding layouts for mapBindings to set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are the indexes the private constructor reads back from bindings,
        // so renumbering an entry means changing the matching bindings[...] cast as well.
        sViewsWithIds.put(R.id.welcomeTitleTv, 1);
        sViewsWithIds.put(R.id.welcomeSubTitleTv, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.formSubTitleTv, 4);
        sViewsWithIds.put(R.id.nameTv, 5);
        sViewsWithIds.put(R.id.inputName, 6);
        sViewsWithIds.put(R.id.inputEmail, 7);
        sViewsWithIds.put(R.id.passwordTv, 8);
        sViewsWithIds.put(R.id.inputPassword, 9);
        sViewsWithIds.put(R.id.ispTv, 10);
        sViewsWithIds.put(R.id.inputIsp, 11);
        sViewsWithIds.put(R.id.btnLogin, 12);
        sViewsWithIds.put(R.id.linkForgetpassword, 13);
        sViewsWithIds.put(R.id.linkSignup, 14);
        sViewsWithIds.put(R.id.linkLogin, 15);
        sViewsWithIds.put(R.id.linkForgetpasswordTv, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists;
     * invalidateAll sets it to 1 and executeBindings sets it to 0, both under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root at slot 0 plus the sixteen id'd views at slots 1 to 16; the count must
        // exceed the highest slot used in sViewsWithIds, or mapBindings has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ActivityLoginBinding constructor.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The root is not in sViewsWithIds; mapBindings puts it at slot 0. Clearing its tag
        // removes the binding tag that was used to find it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses; requestRebind then schedules a pass that
            // ends in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means invalidateAll has run since the last executeBindings. There
            // are no included bindings to ask, so otherwise the answer is false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions write to the views, so clearing the flag is the whole pass.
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
        // The superclass is given 0 local fields, so no observable field can report a change, and
        // none triggers a rebind.
        return false;
    }
}

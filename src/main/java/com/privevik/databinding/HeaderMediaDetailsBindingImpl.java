/*
 * Concrete binding for header_media_details that finds every view once and hands them all to the
 * base class. The public constructor asks mapBindings to walk the inflated tree and put each view
 * whose id is in sViewsWithIds into a thirty-element array, at the slot listed there. The private
 * constructor then casts each slot and passes the views in the base constructor's order. There are
 * no variables and no observed fields, so executeBindings only clears mDirtyFlags.
 */
package com.privevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

public class HeaderMediaDetailsBindingImpl extends HeaderMediaDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 29 and slot 0 is not listed because it holds the root container; the
        // array length of 30 passed to mapBindings must exceed every slot listed here.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.linearLayout4, 2);
        sViewsWithIds.put(R.id.year_text, 3);
        sViewsWithIds.put(R.id.runtime_text, 4);
        sViewsWithIds.put(R.id.hd_text, 5);
        sViewsWithIds.put(R.id.qualityLayout, 6);
        sViewsWithIds.put(R.id.qualityTv, 7);
        sViewsWithIds.put(R.id.rating_ll, 8);
        sViewsWithIds.put(R.id.rating_text, 9);
        sViewsWithIds.put(R.id.mylist_ll, 10);
        sViewsWithIds.put(R.id.myListIv, 11);
        sViewsWithIds.put(R.id.textView6, 12);
        sViewsWithIds.put(R.id.play_ll, 13);
        sViewsWithIds.put(R.id.playTextTv, 14);
        sViewsWithIds.put(R.id.linearLayout5, 15);
        sViewsWithIds.put(R.id.progressCl, 16);
        sViewsWithIds.put(R.id.progressBarMp, 17);
        sViewsWithIds.put(R.id.downloadInfoLl, 18);
        sViewsWithIds.put(R.id.percentageTv, 19);
        sViewsWithIds.put(R.id.speedTv, 20);
        sViewsWithIds.put(R.id.etaTv, 21);
        sViewsWithIds.put(R.id.downloadPauseIv, 22);
        sViewsWithIds.put(R.id.cancelDownloadIv, 23);
        sViewsWithIds.put(R.id.download_ll, 24);
        sViewsWithIds.put(R.id.watchProgressLayout, 25);
        sViewsWithIds.put(R.id.watchRemainingTv, 26);
        sViewsWithIds.put(R.id.watchProgressBar, 27);
        sViewsWithIds.put(R.id.overview_text, 28);
        sViewsWithIds.put(R.id.overview_text2, 29);
    }
    /**
     * All bits are set at creation, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to one bit.
     */
    private long mDirtyFlags = -1L;

    public HeaderMediaDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view's type in the layout, or construction fails with
     * ClassCastException; for example, R.id.title_text maps to 1, so bindings[1] is cast to
     * TextView and becomes titleText.
     */
    private HeaderMediaDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ProgressBar) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ProgressBar) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag by which the root was recognised, then setRootTag stores this binding on
        // root so it can be found from that view later.
        this.container.setTag(null);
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
        // Any non-zero flag means a rebind is still owed; the lock pairs with the writes in
        // invalidateAll and executeBindings.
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
        return false;
    }
}

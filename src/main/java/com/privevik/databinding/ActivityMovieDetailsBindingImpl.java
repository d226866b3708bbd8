/*
 * Maps activity_movie_details onto its binding fields and coordinates the three included bindings.
 * mapBindings fills 17 slots: 0 is the FrameLayout root, 1 is an inner LinearLayout, 2 to 4 are
 * the nested bindings and 5 to 16 are the views with ids. After the superclass constructor, the
 * nested bindings are registered with setContainedBinding. invalidateAll, hasPendingBindings and
 * executeBindings act on this binding's flag first, then on thumbnail, thumbnail2 and header in
 * that order.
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
 * Binds activity_movie_details views and its three included data-binding layouts. There are no
 * variables, so executeBindings only clears the dirty state and runs the included bindings.
 */
public class ActivityMovieDetailsBindingImpl extends ActivityMovieDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes are direct children of slot 1, the LinearLayout tagged binding_1, in this
        // order: mapBindings matches them by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The arrays line up by position: item_thumbnail_container goes to slot 2,
        // item_thumbnail_container2 to slot 3 and header_media_details to slot 4. The constructor
        // casts those slots to thumbnail, thumbnail2 and header.
        sIncludes.setIncludes(1,
                new String[] {"item_thumbnail_container", "item_thumbnail_container2", "header_media_details"},
                new int[] {2, 3, 4},
                new int[] {R.layout.item_thumbnail_container, R.layout.item_thumbnail_container2, R.layout.header_media_details});
        // Slot 0 is the root; the views with ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        // The id'd views begin at slot 5, because slots 0 to 4 are already taken by the root, the
        // tagged LinearLayout and the three includes.
        sViewsWithIds.put(R.id.detailsMainLayout, 5);
        sViewsWithIds.put(R.id.youtubePlayerView, 6);
        sViewsWithIds.put(R.id.menuTabCard, 7);
        sViewsWithIds.put(R.id.menusTabLayout, 8);
        sViewsWithIds.put(R.id.seasonTitleTv, 9);
        sViewsWithIds.put(R.id.seasonRecycler, 10);
        sViewsWithIds.put(R.id.episodesList, 11);
        sViewsWithIds.put(R.id.similarTv, 12);
        sViewsWithIds.put(R.id.similarTvsList, 13);
        sViewsWithIds.put(R.id.shimmerLayout, 14);
        sViewsWithIds.put(R.id.errorViewIv, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Starts with every bit set; invalidateAll sets 1 and executeBindings clears it, both under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityMovieDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slots 0 to 16, and 16 is the highest index used in sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityMovieDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ActivityMovieDetailsBinding constructor.
        super(bindingComponent, root, 0
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.ImageView) bindings[15]
                , (com.privevik.databinding.HeaderMediaDetailsBinding) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.privevik.databinding.ItemThumbnailContainerBinding) bindings[2]
                , (com.privevik.databinding.ItemThumbnailContainer2Binding) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[16]
                , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[6]
        );
        // These calls run after super() has assigned the fields, so that header, thumbnail and
        // thumbnail2 are non-null here. Each is linked as a child whose rebind requests go through
        // this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.thumbnail);
        setContainedBinding(this.thumbnail2);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This LinearLayout has no id and no field in the base type; it is reached through its
        // slot-1 tag, which is then cleared.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Each nested binding is invalidated too, so that a full rebind reaches all three included
        // layouts.
        thumbnail.invalidateAll();
        thumbnail2.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first binding with pending work; for example, a dirty thumbnail returns
        // true without asking thumbnail2 or header.
        return thumbnail.hasPendingBindings() || thumbnail2.hasPendingBindings()
                || header.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested passes at once, in the same order invalidateAll uses, so all three are
        // up to date when this pass returns.
        executeBindingsOn(thumbnail);
        executeBindingsOn(thumbnail2);
        executeBindingsOn(header);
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

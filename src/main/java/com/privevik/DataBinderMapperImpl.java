package com.privevik;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privevik.databinding.ActivityMovieDetailsBindingImpl;
import com.privevik.databinding.HeaderMediaDetailsBindingImpl;
import com.privevik.databinding.ActivityDownloadsViewBindingImpl;
import com.privevik.databinding.ActivitySearchBindingImpl;
import com.privevik.databinding.ActivitySeeAllBindingImpl;
import com.privevik.databinding.ActivityCatecoryBindingImpl;
import com.privevik.databinding.ActivityImdbTopBindingImpl;
import com.privevik.databinding.ItemThumbnailContainerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, which the data binding compiler would generate: from each
 * data-binding layout (root tag "layout/<name>_0") to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thumbnail_container, 1);
        LAYOUT_IDS.put("layout/item_thumbnail_container_0", R.layout.item_thumbnail_container);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_details, 1);
        LAYOUT_IDS.put("layout/activity_movie_details_0", R.layout.activity_movie_details);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_media_details, 1);
        LAYOUT_IDS.put("layout/header_media_details_0", R.layout.header_media_details);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloads_view, 1);
        LAYOUT_IDS.put("layout/activity_downloads_view_0", R.layout.activity_downloads_view);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, 1);
        LAYOUT_IDS.put("layout/activity_search_0", R.layout.activity_search);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_see_all, 1);
        LAYOUT_IDS.put("layout/activity_see_all_0", R.layout.activity_see_all);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_catecory, 1);
        LAYOUT_IDS.put("layout/activity_catecory_0", R.layout.activity_catecory);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imdb_top, 1);
        LAYOUT_IDS.put("layout/activity_imdb_top_0", R.layout.activity_imdb_top);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.item_thumbnail_container && "layout/item_thumbnail_container_0".equals(tag)) {
            return new ItemThumbnailContainerBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_movie_details && "layout/activity_movie_details_0".equals(tag)) {
            return new ActivityMovieDetailsBindingImpl(component, view);
        }
        if (layoutId == R.layout.header_media_details && "layout/header_media_details_0".equals(tag)) {
            return new HeaderMediaDetailsBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_downloads_view && "layout/activity_downloads_view_0".equals(tag)) {
            return new ActivityDownloadsViewBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_search && "layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_see_all && "layout/activity_see_all_0".equals(tag)) {
            return new ActivitySeeAllBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_catecory && "layout/activity_catecory_0".equals(tag)) {
            return new ActivityCatecoryBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_imdb_top && "layout/activity_imdb_top_0".equals(tag)) {
            return new ActivityImdbTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for " + view.getResources().getResourceName(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}

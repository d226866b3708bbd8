/*
 * Turns a layout resource id and an inflated root view into that layout's binding object. A static
 * map, filled once when the class loads, links each root tag string of the form "layout/<name>_0"
 * to its layout id. getDataBinder first checks the requested id against that map, then checks the
 * view's tag against the same map, and finally picks the binding class in a switch. getLayoutId
 * reads the map the other way, from tag to id. Adding a layout needs both an add line in the
 * static block and a matching switch case.
 */
package com.privevik;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privevik.databinding.ActivityBookmarksBindingImpl;
import com.privevik.databinding.ActivityCatecoryBindingImpl;
import com.privevik.databinding.ActivityDownloadsViewBindingImpl;
import com.privevik.databinding.ActivityImdbTopBindingImpl;
import com.privevik.databinding.ActivityLoginBindingImpl;
import com.privevik.databinding.ActivityMainBindingImpl;
import com.privevik.databinding.ActivityMoreBindingImpl;
import com.privevik.databinding.ActivityMovieDetailsBindingImpl;
import com.privevik.databinding.ActivitySearchBindingImpl;
import com.privevik.databinding.ActivitySeeAllBindingImpl;
import com.privevik.databinding.ActivityUpdateProfileBindingImpl;
import com.privevik.databinding.ContentHomeBindingImpl;
import com.privevik.databinding.FragmentBottomSheetMoreBindingImpl;
import com.privevik.databinding.FragmentHomeBindingImpl;
import com.privevik.databinding.FragmentItemPikerBindingImpl;
import com.privevik.databinding.FragmentLiveTvBindingImpl;
import com.privevik.databinding.HeaderMediaDetailsBindingImpl;
import com.privevik.databinding.ItemThumbnailContainer2BindingImpl;
import com.privevik.databinding.ItemThumbnailContainerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, which the data binding compiler would generate: from each
 * data-binding layout (root tag "layout/<name>_0") to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by tag and valued by layout id. It holds 19 entries after the static block runs, and
     * only the static block writes to it.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        add(R.layout.activity_main, "layout/activity_main_0");
        add(R.layout.content_home, "layout/content_home_0");
        add(R.layout.fragment_home, "layout/fragment_home_0");
        add(R.layout.activity_login, "layout/activity_login_0");
        add(R.layout.activity_more, "layout/activity_more_0");
        add(R.layout.activity_update_profile, "layout/activity_update_profile_0");
        add(R.layout.activity_bookmarks, "layout/activity_bookmarks_0");
        add(R.layout.fragment_bottom_sheet_more, "layout/fragment_bottom_sheet_more_0");
        add(R.layout.fragment_item_piker, "layout/fragment_item_piker_0");
        add(R.layout.item_thumbnail_container2, "layout/item_thumbnail_container2_0");
        add(R.layout.item_thumbnail_container, "layout/item_thumbnail_container_0");
        add(R.layout.activity_movie_details, "layout/activity_movie_details_0");
        add(R.layout.header_media_details, "layout/header_media_details_0");
        add(R.layout.activity_downloads_view, "layout/activity_downloads_view_0");
        add(R.layout.activity_search, "layout/activity_search_0");
        add(R.layout.activity_see_all, "layout/activity_see_all_0");
        add(R.layout.activity_catecory, "layout/activity_catecory_0");
        add(R.layout.activity_imdb_top, "layout/activity_imdb_top_0");
        add(R.layout.fragment_live_tv, "layout/fragment_live_tv_0");
    }

    /**
     * Takes the id first but stores it as the value, so the tag is the map's key. A repeated tag
     * would silently replace the earlier id.
     */
    private static void add(int layoutId, String tag) {
        LAYOUT_IDS.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown id gives null rather than an exception. containsValue scans every entry, so
        // this check costs one pass over the 19 ids.
        if (!LAYOUT_IDS.containsValue(layoutId)) {
            return null;
        }
        Object tag = view.getTag();
        // A root without a tag cannot be matched to any layout, so this is treated as an error
        // rather than a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The root's tag names the layout it was inflated from.
        if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
            // Reached when the tag maps to another layout or to nothing. For example, layoutId
            // activity_main with tag "layout/content_home_0" gets content_home's id, which is
            // unequal. A tag that is not in the map gets null, which Integer.equals also rejects.
            throw new IllegalArgumentException("The tag for " + view.getResources().getResourceName(layoutId) + " is invalid. Received: " + tag);
        }
        // Each id in LAYOUT_IDS has a case here, and each binding constructor then maps the view
        // tree itself.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.content_home:
                return new ContentHomeBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.activity_login:
                return new ActivityLoginBindingImpl(component, view);
            case R.layout.activity_more:
                return new ActivityMoreBindingImpl(component, view);
            case R.layout.activity_update_profile:
                return new ActivityUpdateProfileBindingImpl(component, view);
            case R.layout.activity_bookmarks:
                return new ActivityBookmarksBindingImpl(component, view);
            case R.layout.fragment_bottom_sheet_more:
                return new FragmentBottomSheetMoreBindingImpl(component, view);
            case R.layout.fragment_item_piker:
                return new FragmentItemPikerBindingImpl(component, view);
            case R.layout.item_thumbnail_container2:
                return new ItemThumbnailContainer2BindingImpl(component, view);
            case R.layout.item_thumbnail_container:
                return new ItemThumbnailContainerBindingImpl(component, view);
            case R.layout.activity_movie_details:
                return new ActivityMovieDetailsBindingImpl(component, view);
            case R.layout.header_media_details:
                return new HeaderMediaDetailsBindingImpl(component, view);
            case R.layout.activity_downloads_view:
                return new ActivityDownloadsViewBindingImpl(component, view);
            case R.layout.activity_search:
                return new ActivitySearchBindingImpl(component, view);
            case R.layout.activity_see_all:
                return new ActivitySeeAllBindingImpl(component, view);
            case R.layout.activity_catecory:
                return new ActivityCatecoryBindingImpl(component, view);
            case R.layout.activity_imdb_top:
                return new ActivityImdbTopBindingImpl(component, view);
            case R.layout.fragment_live_tv:
                return new FragmentLiveTvBindingImpl(component, view);
            // Reached only if an id is in LAYOUT_IDS but has no case above, because unknown ids
            // have already returned null.
            default:
                return null;
        }
    }

    /**
     * Layouts with several root views get no binding from this mapper: the result is null for
     * every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag not in the map both yield 0. For example,
        // "layout/activity_search_0" gives R.layout.activity_search, while "layout/unknown_0"
        // gives 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all"; any other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new empty list on each call, so no other mapper is consulted through this one.
        return new ArrayList<>();
    }
}

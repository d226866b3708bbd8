package com.privevik;

import android.util.SparseIntArray;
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

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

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

    private static void add(int layoutId, String tag) {
        INTERNAL_LAYOUT_ID_LOOKUP.put(layoutId, 1);
        LAYOUT_IDS.put(tag, layoutId);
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
        switch (layoutId) {
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(component, view);
                break;
            case R.layout.content_home:
                if ("layout/content_home_0".equals(tag)) return new ContentHomeBindingImpl(component, view);
                break;
            case R.layout.fragment_home:
                if ("layout/fragment_home_0".equals(tag)) return new FragmentHomeBindingImpl(component, view);
                break;
            case R.layout.activity_login:
                if ("layout/activity_login_0".equals(tag)) return new ActivityLoginBindingImpl(component, view);
                break;
            case R.layout.activity_more:
                if ("layout/activity_more_0".equals(tag)) return new ActivityMoreBindingImpl(component, view);
                break;
            case R.layout.activity_update_profile:
                if ("layout/activity_update_profile_0".equals(tag)) return new ActivityUpdateProfileBindingImpl(component, view);
                break;
            case R.layout.activity_bookmarks:
                if ("layout/activity_bookmarks_0".equals(tag)) return new ActivityBookmarksBindingImpl(component, view);
                break;
            case R.layout.fragment_bottom_sheet_more:
                if ("layout/fragment_bottom_sheet_more_0".equals(tag)) return new FragmentBottomSheetMoreBindingImpl(component, view);
                break;
            case R.layout.fragment_item_piker:
                if ("layout/fragment_item_piker_0".equals(tag)) return new FragmentItemPikerBindingImpl(component, view);
                break;
            case R.layout.item_thumbnail_container2:
                if ("layout/item_thumbnail_container2_0".equals(tag)) return new ItemThumbnailContainer2BindingImpl(component, view);
                break;
            case R.layout.item_thumbnail_container:
                if ("layout/item_thumbnail_container_0".equals(tag)) return new ItemThumbnailContainerBindingImpl(component, view);
                break;
            case R.layout.activity_movie_details:
                if ("layout/activity_movie_details_0".equals(tag)) return new ActivityMovieDetailsBindingImpl(component, view);
                break;
            case R.layout.header_media_details:
                if ("layout/header_media_details_0".equals(tag)) return new HeaderMediaDetailsBindingImpl(component, view);
                break;
            case R.layout.activity_downloads_view:
                if ("layout/activity_downloads_view_0".equals(tag)) return new ActivityDownloadsViewBindingImpl(component, view);
                break;
            case R.layout.activity_search:
                if ("layout/activity_search_0".equals(tag)) return new ActivitySearchBindingImpl(component, view);
                break;
            case R.layout.activity_see_all:
                if ("layout/activity_see_all_0".equals(tag)) return new ActivitySeeAllBindingImpl(component, view);
                break;
            case R.layout.activity_catecory:
                if ("layout/activity_catecory_0".equals(tag)) return new ActivityCatecoryBindingImpl(component, view);
                break;
            case R.layout.activity_imdb_top:
                if ("layout/activity_imdb_top_0".equals(tag)) return new ActivityImdbTopBindingImpl(component, view);
                break;
            case R.layout.fragment_live_tv:
                if ("layout/fragment_live_tv_0".equals(tag)) return new FragmentLiveTvBindingImpl(component, view);
                break;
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

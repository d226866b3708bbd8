/*
 * Shows a frameless bottom sheet with one content item's title, a close control and a link to that
 * item's details screen. The item lives in a static field that newInstance sets, so newInstance
 * must run before a sheet is created and shown. onCreateView reads the field to fill the title,
 * and goToDetails reads it to pick which item to open.
 */
package com.privevik.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.privevik.R;
import com.privevik.databinding.FragmentBottomSheetMoreBinding;
import com.privevik.models.Content;
import com.privevik.ui.activity.MovieDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetMoreFragment extends BottomSheetDialogFragment {
    public static final String TAG = "MoreBottomDialog";
    FragmentBottomSheetMoreBinding binding;
    /**
     * Static, so every instance shares it and the last newInstance call decides what any sheet
     * shown afterwards displays.
     */
    private static Content content;
    private View view;


    /**
     * Stores the item in the shared static field; callers create and show their own sheet after
     * calling this.
     */
    public static void newInstance(Content content) {
        BottomSheetMoreFragment.content = content;
        BottomSheetMoreFragment fragment = new BottomSheetMoreFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws no frame and uses the app's own bottom-sheet theme.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // After a process restart the system restores the sheet without its content: close it.
        if (content == null) {
            dismiss();
            return null;
        }
        // The inflated view is kept in a field and reused if onCreateView runs again, but the
        // title and click listeners are rebound every time.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_more, container, false);
            view = binding.getRoot();
        }
        binding.titleTv.setText(content.getTitle());

        binding.closeIv.setOnClickListener(view -> dismiss());
        binding.detailsMoreTv.setOnClickListener(view -> goToDetails());
        return view;
    }

    private void goToDetails() {
        // Closes the sheet, then opens MovieDetailsActivity with action_type fixed at 1 and the
        // item's content id as vod_id.
        dismiss();
        Intent moreIntent = new Intent(requireActivity(), MovieDetailsActivity.class);
        moreIntent.putExtra("action_type", 1);
        moreIntent.putExtra("vod_id", content.getContentid());
        requireActivity().startActivity(moreIntent);
    }


}

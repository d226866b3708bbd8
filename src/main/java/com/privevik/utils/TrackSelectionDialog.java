/*
 * The factory decides which renderers get a list and stores their indexes with the selector and
 * the dismiss listener. onCreateDialog then builds, for each stored index, a title and a
 * TrackSelectionView primed from the selector's current parameters. OK runs applySelection, which
 * reads each view back into one parameters update. rendererIndices and trackViews are parallel:
 * entry i of each belongs to the same renderer.
 */
package com.privevik.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick the video quality, audio and subtitle tracks of the current media, one list
 * per renderer, and applies the choice to the track selector on OK.
 */
public class TrackSelectionDialog extends DialogFragment {

    /**
     * Set only by the factory; onCreateDialog uses it without a null check, so the dialog must
     * come from createForTrackSelector.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Renderer indexes in ascending order, filled once by the factory; position i matches position
     * i of trackViews.
     */
    private final List<Integer> rendererIndices = new ArrayList<>();
    /**
     * Rebuilt on every onCreateDialog and read by applySelection.
     */
    private final List<TrackSelectionView> trackViews = new ArrayList<>();

    /**
     * Returns null while no media is prepared, or when it has no video, audio or text tracks.
     */
    @Nullable
    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        // The selector has no mapping until tracks have been selected for prepared media.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return null;
        }

        TrackSelectionDialog dialog = new TrackSelectionDialog();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            // A renderer is kept only if it has track groups and titleOf gives it a title; e.g. a
            // video renderer with one group is kept, while a renderer of any other type gets 0 and
            // is dropped.
            if (mappedTrackInfo.getTrackGroups(i).length > 0 && titleOf(mappedTrackInfo.getRendererType(i)) != 0) {
                dialog.rendererIndices.add(i);
            }
        }

        // With no renderer left the dialog would be empty, so null is returned instead.
        if (dialog.rendererIndices.isEmpty()) {
            return null;
        }

        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * 0 means no title, and the factory also uses it to skip renderers of other types.
     */
    private static int titleOf(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video;
            case C.TRACK_TYPE_AUDIO:
                return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio;
            case C.TRACK_TYPE_TEXT:
                return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // The current parameters give each renderer's disabled flag and existing override, so
        // every list opens on the choice now in force.
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // 16 dp in pixels; at density 2.0 this is 32 px, used as top and side padding.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, padding, 0, 0);

        // Cleared so that a rebuilt dialog starts with no old views and trackViews stays aligned
        // with rendererIndices.
        trackViews.clear();
        for (int rendererIndex : rendererIndices) {
            int trackType = mappedTrackInfo.getRendererType(rendererIndex);

            TextView title = new TextView(context);
            title.setText(titleOf(trackType));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(padding, 0, padding, 0);
            list.addView(title);

            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            // null when this renderer's groups have no override, so the view starts on the default
            // choice.
            DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);

            TrackSelectionView trackView = new TrackSelectionView(context);
            // Subtitles can be turned off.
            trackView.setShowDisableOption(trackType == C.TRACK_TYPE_TEXT);
            // Only video lists allow picking several tracks of one group at once.
            trackView.setAllowAdaptiveSelections(trackType == C.TRACK_TYPE_VIDEO);
            // The trailing nulls give no track comparator and no listener; the choice is read back
            // only when OK is pressed.
            trackView.init(mappedTrackInfo, rendererIndex, parameters.getRendererDisabled(rendererIndex),
                    override == null ? Collections.emptyList() : Collections.singletonList(override), null, null);
            list.addView(trackView);
            trackViews.add(trackView);
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);

        // Cancel has no listener, so the selector's parameters are left unchanged.
        return new AlertDialog.Builder(context)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> applySelection())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void applySelection() {
        // Read again at OK time; if no mapping exists any more, nothing is applied.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        // The builder starts from the current parameters, so settings of renderers not shown here
        // are kept.
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int i = 0; i < trackViews.size(); i++) {
            int rendererIndex = rendererIndices.get(i);
            TrackSelectionView trackView = trackViews.get(i);
            List<DefaultTrackSelector.SelectionOverride> overrides = trackView.getOverrides();

            // Clearing first means a view with no override falls back to default selection instead
            // of keeping an older override.
            builder.clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, trackView.getIsDisabled());
            // An empty list means the default choice; otherwise only the first override is
            // written.
            if (!overrides.isEmpty()) {
                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), overrides.get(0));
            }
        }
        // All renderers' changes reach the selector in this single call.
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the fragment's own dismiss handling and may be null.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}

package com.privevik.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.ArrayList;

import backend.Backend;

/**
 * Plays a clip from a local Backend in a SimpleExoPlayer bound to a DefaultTrackSelector, then
 * shows TrackSelectionDialog for that selector. It picks the clip's video track and checks that
 * the dialog's positive button stores the pick as a selection override and fires the dismiss
 * callback. A fake AVC decoder is registered first so the track can be chosen. The backend and
 * player are fields so tearDown can release them, with the decoder cache, after each run.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionDialogTest {

    private Backend backend;
    private SimpleExoPlayer player;

    @After
    public void tearDown() {
        // MediaCodecUtil keeps decoder lookups in a static cache; clearing it keeps this test's
        // fake decoder out of later tests.
        player.release();
        backend.stop();
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void offersTheMediaTracksAndAppliesThePick() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
        // Before any media is prepared the selector has no mapped track info, and the factory then
        // gives null instead of a dialog.
        assertNull(TrackSelectionDialog.createForTrackSelector(trackSelector, null));

        // Robolectric has no decoders; without one the clip's H.264 track is listed but can't be
        // picked.
        CodecProfileLevel baseline = new CodecProfileLevel();
        baseline.profile = CodecProfileLevel.AVCProfileBaseline;
        baseline.level = CodecProfileLevel.AVCLevel31;
        // The fake decoder advertises AVC at 160 x 90, Baseline level 3.1, in a flexible YUV
        // format, which the clip's track has to fit for the dialog to offer it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 160, 90))
                        .setProfileLevels(new CodecProfileLevel[]{baseline})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
        // Another test's player may have cached the decoders before this one was added.
        MediaCodecUtil.clearDecoderInfoCache();

        backend = Backend.start();
        player = new SimpleExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
        // Backend serves the same clip.mp4 bytes for any .mp4 path under /media/, so the path here
        // only needs the .mp4 ending.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(backend.url("/media/film/m1/film.mp4"))));
        player.prepare();
        // Polls up to 400 times at 25 ms, about 10 s. Idling the main looper each round lets the
        // player's callbacks run; mapped track info appears once tracks have been selected.
        for (int i = 0; i < 400 && trackSelector.getCurrentMappedTrackInfo() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A one-element array, so the lambda can record the dismissal.
        boolean[] dismissed = new boolean[1];
        TrackSelectionDialog dialog = TrackSelectionDialog.createForTrackSelector(trackSelector, d -> dismissed[0] = true);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // The clip's one video track, 160 x 90, picked instead of "Auto"
        ArrayList<View> found = new ArrayList<>();
        // Finds the track's row by its label. The text uses the multiplication sign, so it must
        // match exactly.
        dialog.requireDialog().getWindow().getDecorView().findViewsWithText(found, "160 × 90", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        int video = 0;
        // Renderer indexes follow the player's renderer order, so the video renderer is found by
        // its type.
        while (info.getRendererType(video) != C.TRACK_TYPE_VIDEO) {
            video++;
        }
        DefaultTrackSelector.SelectionOverride override =
                trackSelector.getParameters().getSelectionOverride(video, info.getTrackGroups(video));
        // Track 0 of the video group is the clip's only video track, now forced instead of the
        // adaptive choice.
        assertArrayEquals(new int[]{0}, override.tracks);
        assertTrue(dismissed[0]);
    }
}

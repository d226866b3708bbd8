/*
 * Exercises the search screen through typed text, a scroll and voice input, judging each case by
 * what the screen shows. setUp signs in, opens the activity and keeps the results list. shown()
 * waits for the progress bar to hide and then collects every text on the screen, so callers read
 * results only after a search has answered. Text is set directly on the SearchView's own edit
 * field, which fires the same listener as typing.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestApp.idle(100);
        results = activity.findViewById(R.id.seeAllRv);
    }

    private List<String> shown() {
        // Waits for the progress bar to hide, then idles so the result rows are bound. It collects
        // from the root view, so section headers and the not-found message are included.
        TestApp.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        TestApp.idle(100);
        return TestApp.texts(activity.findViewById(R.id.seeAllRv).getRootView());
    }

    @Test
    public void typingShowsMoviesAndSeriesAndATapOpensDetails() {
        EditText field = activity.findViewById(com.funbox.R.id.search_src_text);
        // Setting text on the SearchView's internal field triggers a search just as typing would.
        field.setText("ki");
        assertTrue(shown().containsAll(List.of("Movies", "Series")));

        // Adapter position 1 is the Series section; its first item is s2, which opens as action
        // type 2.
        RecyclerView series = results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.movieRv);
        series.getChildAt(0).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("s2", details.getStringExtra("vod_id"));
        assertEquals(2, details.getIntExtra("action_type", 0));

        // The one-letter query leaves the not-found message shown and the results list hidden.
        field.setText("k");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notFound).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aScrollKeepsTheResultsAndAnOlderAnswerIsDropped() {
        EditText field = activity.findViewById(com.funbox.R.id.search_src_text);
        field.setText("ki");
        shown();
        RecyclerView.Adapter<?> adapter = results.getAdapter();
        // A scroll must keep the same adapter, meaning the results are not rebuilt.
        results.scrollBy(0, 300);
        TestApp.idle(300);
        assertSame(adapter, results.getAdapter());

        // The answer for "harbour" arrives after the text has changed to "h". It is dropped, so
        // the screen reflects "h": not found, list hidden, progress gone.
        field.setText("harbour");
        field.setText("h");
        TestApp.idle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notFound).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void voiceAsksForTheMicrophoneThenSearchesWhatWasSaid() {
        View voice = activity.findViewById(com.funbox.R.id.search_voice_btn);
        // Forced visible; the SearchView's submit area around it stays hidden here, as the host's
        // SearchManager gives no searchable info (no recogniser), so the test taps it itself.
        assertEquals(View.VISIBLE, voice.getVisibility());
        // Tapping the voice button first asks for the microphone permission.
        voice.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the test grants the permission and delivers
        // the result to the activity itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // The speech recognition intent is only recorded. receiveResult hands back "harbour" as if
        // it had been spoken.
        Intent speech = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("harbour"));
        shadow.receiveResult(speech, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        List<String> texts = shown();
        // The spoken word fills the search field, and its search finds films only, so there is no
        // Series section.
        assertTrue(texts.contains("harbour"));
        assertTrue(texts.contains("Movies"));
        assertTrue(!texts.contains("Series"));
    }
}

/*
 * Checks the profile screen's edit flow. The edit icon turns editing on, and a second tap turns it
 * off and discards what was typed. Save asks for confirmation and then updates the backend. After
 * that the stored login holds the new email, and a new MoreActivity shows the new name.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileActivityTest {

    @Test
    public void editTogglesThenSaveConfirmsAndReplacesTheStoredLogin() throws Exception {
        TestApp.signIn();
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        EditText name = profile.findViewById(R.id.inputFullName);
        View save = profile.findViewById(R.id.saveBtn);
        // The fields are filled from the signed-in user, start disabled, and the save button is
        // hidden.
        assertEquals("New Viewer", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, save.getVisibility());

        profile.findViewById(R.id.editIv).performClick();
        assertTrue(name.isEnabled());
        name.setText("Typed Then Dropped");
        // Turning editing off puts back the stored name instead of the typed one.
        profile.findViewById(R.id.editIv).performClick();
        assertEquals("New Viewer", name.getText().toString());
        assertFalse(name.isEnabled());

        profile.findViewById(R.id.editIv).performClick();
        name.setText("Renamed Viewer");
        ((EditText) profile.findViewById(R.id.inputEmail)).setText("renamed@example.com");
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming the dialog, the test waits for the toast that follows the backend's
        // answer; editing is then off again.
        TestApp.waitFor(() -> "Update complete".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, save.getVisibility());
        // The session's stored login now carries the new email.
        assertEquals("renamed@example.com",
                new SessionManager(profile).geLoginInfo().getContents().getUser().getEmail());

        // A new MoreActivity reads the user name from the updated session.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("Renamed Viewer", ((TextView) more.findViewById(R.id.userNameTv)).getText().toString());
    }
}

/*
 * Drives the login activity through its login, signup and forgot-PIN modes against the backend
 * from TestApp.backend(). Each outcome is read from a Toast, the activity finishing or an update
 * bottom sheet. Setup builds a fresh activity in "login" mode. Teardown sets the backend's current
 * version back to (23, 0) so the update-sheet test does not carry over to other tests. The helper
 * submit returns the Toast text, and title returns the mode heading.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        TestApp.backend();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", "login")).setup().get();
    }

    @After
    public void tearDown() {
        TestApp.backend().setCurrentVersion(23, 0);
    }

    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    /** Taps the form's button and returns the Toast that answers. */
    private String submit() {
        // Clearing the Toasts first means an older Toast cannot be taken for the answer to this
        // tap. A null result therefore means no Toast followed.
        ShadowToast.reset();
        login.findViewById(R.id.btnLogin).performClick();
        // A tap can end in three ways: a Toast, the activity finishing after a login, or an update
        // BottomSheetDialog appearing without any Toast.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null || login.isFinishing()
                || ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        return ShadowToast.getTextOfLatestToast();
    }

    private String title() {
        return TestApp.texts(login.findViewById(R.id.titleTv)).get(0);
    }

    @Test
    public void loginChecksThePhoneAndPinThenSavesTheSessionAndOpensMain() {
        assertEquals("Login", title());
        // The checks run in order. Empty fields are refused first. Then an invalid phone with the
        // right PIN is refused, then the right phone with the wrong PIN. After all three the
        // session is still logged out.
        assertEquals("Number or Password must not be empty", submit());
        type(R.id.inputEmail, "0170000000");
        type(R.id.inputPassword, Backend.PIN);
        assertEquals("Input valid Phone number", submit());
        type(R.id.inputEmail, Backend.PHONE);
        type(R.id.inputPassword, "0000");
        assertEquals("Phone number or PIN is wrong.", submit());
        SessionManager session = new SessionManager(login);
        assertFalse(session.getLoginStatus());

        type(R.id.inputPassword, Backend.PIN);
        submit();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the status, the PIN, login info whose user name is the phone,
        // and a token prefixed "Bearer ".
        assertTrue(session.getLoginStatus());
        assertEquals(Backend.PIN, session.getSavedPassword());
        assertEquals(Backend.PHONE, session.geLoginInfo().getContents().getUser().getUsername());
        assertTrue(session.getToken().startsWith("Bearer "));
    }

    @Test
    public void aNewerVersionShowsTheUpdateSheetThatAnEnforcedOneKeepsOpen() {
        type(R.id.inputEmail, Backend.PHONE);
        type(R.id.inputPassword, Backend.PIN);
        // With version (24, 0) the sheet can be cancelled and the session stays unsaved while it
        // shows. Later closes the sheet, saves the session and finishes the login screen.
        TestApp.backend().setCurrentVersion(24, 0);
        submit();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        assertTrue(TestApp.texts(root).contains("Available version: 24"));
        assertTrue(TestApp.texts(root).contains("Version 24 is out. Please update."));
        assertTrue(shadowOf(sheet).isCancelable());
        assertFalse(new SessionManager(login).getLoginStatus());
        root.findViewById(R.id.laterBtn).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(new SessionManager(login).getLoginStatus());
        assertTrue(login.isFinishing());

        // Calling setUp again builds a fresh login activity for the second case within the same
        // test.
        setUp();
        type(R.id.inputEmail, Backend.PHONE);
        type(R.id.inputPassword, Backend.PIN);
        // With version (25, 1) the sheet hides Later and cannot be cancelled. Back leaves it
        // showing, and the login screen never finishes.
        TestApp.backend().setCurrentVersion(25, 1);
        submit();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.laterBtn).getVisibility());
        assertFalse(shadowOf(sheet).isCancelable());
        sheet.onBackPressed();
        assertTrue(sheet.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpGivesAPinAndReturnsToLogin() {
        login.findViewById(R.id.linkSignup).performClick();
        assertEquals("Signup", title());
        // Builds "018" plus eight digits from the nanosecond clock modulo 100,000,000. For
        // example, 1234567890123 gives 67890123 and so the number 01867890123. This makes a clash
        // with an earlier registration unlikely.
        String phone = String.format("018%08d", System.nanoTime() % 100_000_000);
        type(R.id.inputEmail, phone);
        // The phone alone fails on the missing name. Adding a name and ISP completes registration
        // with a Toast holding a four-digit PIN and returns the form to login mode.
        assertEquals("Input your name", submit());
        type(R.id.inputName, "New Viewer");
        type(R.id.inputIsp, "isp");
        assertTrue(submit().matches("Registration complete\\. Your PIN is \\d{4}\\."));
        assertEquals("Login", title());

        // The phone field is not typed again, so the same number goes out and is refused as
        // already registered. The form stays in signup mode.
        login.findViewById(R.id.linkSignup).performClick();
        type(R.id.inputName, "New Viewer");
        assertEquals("This phone number is already registered.", submit());
        assertEquals("Signup", title());
    }

    @Test
    public void forgotPinShowsThePinAndReturnsToLogin() {
        login.findViewById(R.id.linkForgetpassword).performClick();
        assertEquals("Forget Password", title());
        // Forgot-PIN mode hides the PIN field. The answer Toast gives the PIN for Backend.PHONE,
        // and the form returns to login mode.
        assertEquals(View.GONE, login.findViewById(R.id.inputPassword).getVisibility());
        type(R.id.inputEmail, Backend.PHONE);
        assertEquals("Your PIN is 1234.", submit());
        assertEquals("Login", title());
    }
}

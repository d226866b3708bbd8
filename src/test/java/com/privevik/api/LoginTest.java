/*
 * Exercises login, logout and the session store against a Backend started before and stopped after
 * every test. The API is called through a Retrofit client built here on the backend's URL, not the
 * app's shared client. One test saves a login into SessionManager and reads it back through a
 * second instance. It then checks that the saved token opens the favourites call and that, once
 * the session is cleared, the call gets 401. The other test checks that a token used for logout
 * then gets a 401 whose error body mentions Unauthenticated.
 */
package com.privevik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.privevik.models.ErrorResponse;
import com.privevik.models.home.Home;
import com.privevik.models.login.Login;
import com.privevik.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.Backend;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;
    private ApiInterface api;

    @Before
    public void setUp() {
        backend = Backend.start();
        api = new Retrofit.Builder().baseUrl(backend.apiUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Login login() throws IOException {
        // Logs in with the backend's fixed PHONE and PIN and returns the parsed body.
        return api.userLogin(Backend.PHONE, Backend.PIN, "ddn", "02:00:00:00:00:00", "mobile", 23).execute().body();
    }

    @Test
    public void savedLoginKeepsTheUserAndItsTokenOpensTheApi() throws IOException {
        Login login = login();
        assertTrue(login.isSuccess());
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setLoginInfo(login);
        session.setToken(login.getContents().getToken());

        // A second SessionManager reads back what the first one wrote, so the test shows the login
        // outlives the instance that saved it.
        SessionManager reopened = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("Test Viewer", reopened.geLoginInfo().getContents().getUser().getFullname());
        assertEquals(23, reopened.geLoginInfo().getContents().getAppInfo().getCurrentVersionCode());
        assertTrue(api.getFavoriteList(reopened.getToken()).execute().isSuccessful());
        // No movie category was ever stored, so its getter gives null.
        assertNull(reopened.geMovieCategory());

        // After clearSP the stored login is gone, and the token getToken now returns is refused
        // with 401.
        reopened.clearSP();
        assertNull(reopened.geLoginInfo());
        assertEquals(401, api.getFavoriteList(reopened.getToken()).execute().code());
    }

    @Test
    public void tokenEndedByLogoutIsUnauthenticated() throws IOException {
        // The Bearer prefix is added here by the test and the same string is sent to both logout
        // and home.
        String token = "Bearer " + login().getContents().getToken();
        api.userLogout(token, "mobile").execute();

        Response<Home> home = api.getHome(token, "mobile").execute();
        assertEquals(401, home.code());
        // Retrofit leaves body() null for a non-2xx response, so the error JSON is read from
        // errorBody and parsed with Gson.
        ErrorResponse error = new Gson().fromJson(home.errorBody().charStream(), ErrorResponse.class);
        assertTrue(error.getMessage().contains("Unauthenticated"));
    }
}

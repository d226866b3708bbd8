package com.privevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevik.api.ApiClient;
import com.privevik.api.ApiInterface;
import com.privevik.models.login.Login;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Test support: one backend stand-in per test JVM with Constant.BASE_URL pointed at it (ApiClient
 * reads it once), a new signed-in user, the main looper run while the network answers, and the
 * texts a screen shows.
 */
public final class TestApp {
    private static Backend backend;
    private static final Random RANDOM = new Random();

    private TestApp() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start();
            Constant.BASE_URL = backend.apiUrl();
        }
        return backend;
    }

    public static ApiInterface api() {
        backend();
        return ApiClient.getInstance().getRetrofitApi();
    }

    /** Registers a new user on the stand-in and keeps its session as LoginActivity does. */
    public static Login signIn() throws IOException {
        String phone = String.format("019%08d", RANDOM.nextInt(100_000_000));
        String message = api().registration("New Viewer", phone, phone, "isp", Constant.HOST, Constant.SRC)
                .execute().body().getMessage();
        String pin = message.replaceAll(".*PIN is (\\d+).*", "$1");
        Login login = api().userLogin(phone, pin, Constant.HOST, "02:00:00:00:00:00", Constant.SRC, 23)
                .execute().body();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserId(phone);
        session.setLoginCredentials(phone, pin);
        session.setLoginInfo(login);
        session.setToken(login.getContents().getToken());
        session.setLoginStatus(true);
        return login;
    }

    /** Runs the main looper, in steps of 50 ms of its clock, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets the network answer, then runs the main looper for ms of its clock. */
    public static void idle(long ms) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity that the app started last, built and shown. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The activity an intent names, built and shown. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the views that are shown, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.privevik.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.models.login.Login;
import com.privevik.ui.activity.LoginActivity;
import com.privevik.ui.activity.MainActivity;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsBannerAndRowsWithContinueWatchingAndTheAppBarFadesInOnScroll() throws Exception {
        Login login = TestApp.signIn();
        TestApp.api().postPLayTime("Bearer " + login.getContents().getToken(), 1, "m2", "3000", "2000", Constant.SRC).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HOME") != null);
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").requireView();
        RecyclerView rows = home.findViewById(R.id.mainRv);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        TestApp.idle(300);
        assertEquals(3, ((ViewPager) rows.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(TestApp.texts(rows).contains("English  •  Drama  •  HD  •  00:03"));

        Set<String> seen = new LinkedHashSet<>();
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            TestApp.idle(100);
            seen.addAll(TestApp.texts(rows.getLayoutManager().findViewByPosition(i)));
        }
        assertTrue(seen.containsAll(Arrays.asList("Continue Watching", "Paper Kites", "2s watched", "Recently Added",
                "The Long Harbour", "TV Series", "Top Viewed", "Monsoon Run", "English", "Hindi")));

        View appBar = home.findViewById(R.id.app_bar_layout);
        rows.scrollToPosition(0);
        TestApp.idle(100);
        rows.scrollBy(0, 10);
        assertEquals(9, Color.alpha(((ColorDrawable) appBar.getBackground()).getColor()));
        rows.scrollBy(0, 300);
        assertEquals(230, Color.alpha(((ColorDrawable) appBar.getBackground()).getColor()));
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsSendsTheUserToLogin() throws Exception {
        Login login = TestApp.signIn();
        TestApp.api().userLogout("Bearer " + login.getContents().getToken(), Constant.SRC).execute();
        new SessionManager(RuntimeEnvironment.getApplication()).setLoginCredentials(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(main::isFinishing);
        assertEquals("Unauthenticated! Login again.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

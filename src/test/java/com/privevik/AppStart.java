package com.privevik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, in its host Robolectric (not part of the test run): the backend stand-in on
 * loopback, Constant.BASE_URL pointed at it, the manifest's launcher activity, then each screen
 * the app opens by itself within 10 s of its clock, printed and saved as target/start-N-Name.png.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestApp.backend().apiUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = TestApp.start(launch);
        int screen = 1;
        show(activity, screen++);
        for (int step = 0; step < 100; step++) {
            TestApp.idle(100);
            Activity next = TestApp.next();
            if (next != null) {
                activity = next;
                show(activity, screen++);
            }
        }
    }

    private static void show(Activity activity, int screen) throws IOException {
        TestApp.idle(300);
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("screen " + screen + ": " + name + " " + TestApp.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}

package com.syvolin.poerty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.showapi.CangTouShiServer;
import com.youyi.yyosssdklibrary.Server.FileStoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The start, not a test (surefire's default run leaves it out): starts the stand-in servers from
 * stubs/ on loopback, points the settings at them, launches the launcher Activity under
 * Robolectric and prints the texts its screen shows.
 * Run it with: mvn -B test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        FileStoreServer fileStore = FileStoreServer.start(0, new File("stubs/packs"));
        CangTouShiServer cangTouShi = CangTouShiServer.start(0);
        System.setProperty("yyoss.url", fileStore.getUrl());
        System.setProperty("showapi.url", cangTouShi.getUrl());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
            print(activity.getWindow().getDecorView());
            System.out.println("==== file store " + fileStore.getUrl() + ", 藏头诗 " + cangTouShi.getUrl() + " ====");
        } finally {
            fileStore.stop();
            cangTouShi.stop();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

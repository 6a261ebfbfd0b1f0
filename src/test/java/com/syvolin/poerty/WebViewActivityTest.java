/*
 * Builds WebViewActivity from an Intent with title and url extras and expects the title text
 * somewhere in its window. It reads the last URL given to the WebView through Robolectric's
 * shadow, then expects a tap on 返回 to finish the activity.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syvolin.poerty.Activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WebViewActivity shows the title, loads the url, and 返回 closes it. */
public class WebViewActivityTest extends AppTestSupport {

    @Test
    public void showsTitleLoadsUrlAndBackCloses() {
        Intent intent = new Intent(app(), WebViewActivity.class)
                .putExtra("title", "《服务协议》")
                .putExtra("url", "file:///android_asset/server.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        find(activity.getWindow().getDecorView(), "《服务协议》");
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the URL handed to the WebView, so this checks what was asked to load,
        // not any page content.
        assertEquals("file:///android_asset/server.html", shadowOf(webView).getLastLoadedUrl());
        tap(activity, "返回");
        assertTrue(activity.isFinishing());
    }
}

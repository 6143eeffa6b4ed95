/*
 * Opens WebviewActivity with a URL in the key_url extra and checks through Robolectric's WebView
 * shadow that this URL was the last one loaded. It then checks that the back icon finishes the
 * activity.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void opensTheGivenUrlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("key_url", "https://app-vendor.example/photoSecret.html");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        // The shadow records the requested URL without fetching it, so no network is involved.
        assertEquals("https://app-vendor.example/photoSecret.html", shadowOf(activity.webView).getLastLoadedUrl());
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}

package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.photo.ImageUtils;
import com.mn.idphoto.CustomApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class SplashActivityTest {

    @Test
    public void closesByItselfWhenNeitherNetworkHasAnAd() {
        // Weight 0 sends the splash to GDT first: SplashAdListener's onNoAD tries CSJ, whose failure
        // goes back to GDT with the screen as listener, and that onNoAD closes it.
        ImageUtils.putIntPref("key_ad_csjrate", 0);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("版本号 v1.0", activity.tvBottom.getText().toString());
        assertNotNull(activity.splashAd);
        assertTrue(activity.isFinishing());
    }
}

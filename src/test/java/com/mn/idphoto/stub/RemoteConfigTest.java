package com.mn.idphoto.stub;

import static org.junit.Assert.assertEquals;

import app.photo.ImageUtils;

import com.mn.idphoto.ui.activity.Spash;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The remote configuration Spash fetches on a first start, against the stand-in server: the splash
 * ad rate is stored in "key_ad_csjrate", and a failed fetch leaves the stored value as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void spashStoresTheSplashAdRateAndAFailedFetchLeavesIt() throws Exception {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ImageUtils.putIntPref("key_ad_csjrate", 3);
        StubServer server = new StubServer();
        server.start();
        Robolectric.buildActivity(Spash.class).setup();
        server.stop();
        assertEquals(7, ImageUtils.getIntPref("key_ad_csjrate", 0));

        ImageUtils.putIntPref("ad_show", 0);
        ImageUtils.putIntPref("key_ad_csjrate", 3);
        Robolectric.buildActivity(Spash.class).setup();
        assertEquals(3, ImageUtils.getIntPref("key_ad_csjrate", 0));
    }
}

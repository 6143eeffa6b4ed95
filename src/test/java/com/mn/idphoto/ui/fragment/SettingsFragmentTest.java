/*
 * Opens the main activity on the settings tab and clicks each row in turn, reading the intent that
 * row started. An About or History row must start its screen, web rows must carry their address in
 * the key_url extra, and the score row must open a market URI for the app's package. With activity
 * checking on, the score row must start nothing and keep the page up. The update row must start
 * nothing and show a toast instead.
 */
package com.mn.idphoto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final StubServer server = new StubServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Makes IO-scheduled work finish synchronously so clicks take effect before the looper
        // idle returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the settings page.
        main.mBottomNavigationBar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * Idles after the click so posted work runs. The result is null when the row started no
     * activity.
     */
    private Intent open(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachRowDoesWhatTheCodeSays() {
        SettingsFragment settings = main.settingsFragment;
        // Drops intents started during launch, so each open() sees only what its row started.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(View.GONE, settings.rlReward.getVisibility());
        assertEquals("com.mn.idphoto.ui.activity.AboutActivity", open(settings.rlAbout).getComponent().getClassName());
        assertEquals("com.mn.idphoto.ui.activity.HistoryActivity", open(settings.rlHistory).getComponent().getClassName());
        // Web rows pass the page address in the key_url extra rather than as the intent data.
        assertEquals("https://app-vendor.example/photoSecret.html", open(settings.rlSecret).getStringExtra("key_url"));
        assertEquals("https://app-vendor.example/photoUserpro.html", open(settings.rlUserPro).getStringExtra("key_url"));
        assertEquals("market://details?id=com.mn.idphoto", open(settings.rlScore).getDataString());
        // No app store on the device: the code's own catch keeps the page up.
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws when no activity resolves the intent, so
        // nothing is recorded as started.
        assertNull(open(settings.rlScore));
        // The update row starts no screen; its only visible result is the toast with the
        // already-latest message.
        assertNull(open(settings.rlUpdate));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the launch screen Spash under Robolectric through three start-up paths: a first launch
 * where the agreement dialog is accepted, a first launch where it is refused, and a later launch
 * where the stored agreement flag skips the dialog. Each test builds a fresh activity while a
 * StubServer runs, started in setUp and stopped in tearDown. Each then checks the pref
 * key_user_pro, whether Spash finishes, and what it starts next.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.photo.ImageUtils;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpashTest {
    private final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartShowsTheAgreementAndAgreeingLandsOnTheHomeTab() {
        // setup() runs create, start and resume, so the agreement dialog is already showing and is
        // the latest one ShadowDialog recorded.
        Spash spash = Robolectric.buildActivity(Spash.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.messageView)).getText().toString().startsWith("您可以查看《用户协议》《隐私协议》"));

        dialog.findViewById(R.id.agreeButton).performClick();
        // Agreeing stores the flag as the string "1", the same value the third test presets to
        // take the path without a dialog.
        assertEquals("1", ImageUtils.getStringPref("key_user_pro", ""));
        assertTrue(spash.isFinishing());
        Intent intent = shadowOf(spash).getNextStartedActivity();
        // The intent Spash started is replayed into a real MainActivity, and idling the main
        // looper lets posted UI work finish before the bottom bar's views are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        assertEquals(3, tabs.getChildCount());
        assertEquals("日历", ((TextView) tabs.getChildAt(1).findViewById(R.id.fixed_bottom_navigation_title)).getText().toString());
        assertEquals(0, main.mBottomNavigationBar.getCurrentSelectedPosition());
        assertTrue(main.indexFragment.isVisible());
        assertFalse(main.calendarFragment.isVisible());
    }

    @Test
    public void disagreeingEnds() {
        Spash spash = Robolectric.buildActivity(Spash.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagreeButton).performClick();
        assertTrue(spash.isFinishing());
        assertNull(shadowOf(spash).getNextStartedActivity());
        // The empty default comes back, so refusing writes no flag.
        assertEquals("", ImageUtils.getStringPref("key_user_pro", ""));
    }

    @Test
    public void secondStartGoesStraightToTheMainScreen() throws Exception {
        ImageUtils.putStringPref("key_user_pro", "1");
        Spash spash = Robolectric.buildActivity(Spash.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Real time passes before the looper runs what has been posted, giving the delayed jump to
        // MainActivity its chance; if nothing was started yet, getNextStartedActivity returns null
        // and the check below fails with a NullPointerException.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(spash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(spash.isFinishing());
    }
}

/*
 * Starts MainActivity with StubServer running for each test, then checks tab switching, the
 * back-key exit prompt and the calendar's return-to-today button. Tab changes go through tab(),
 * which also drains the main looper so work posted by the switch has run before any visibility is
 * read.
 */
package com.mn.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.idphoto.util.AiDataUtil;
import app.ui.dialog.MessageConfirmDialog;

import com.mn.idphoto.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final StubServer server = new StubServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void tab(int position) {
        main.mBottomNavigationBar.selectTab(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsFragmentAndTitleBar() {
        // On the calendar tab the toolbar shows the calendar title and the statistics icon, and
        // the index title is hidden.
        tab(1);
        assertTrue(main.calendarFragment.isVisible());
        assertFalse(main.indexFragment.isVisible());
        assertEquals(View.VISIBLE, main.toolbar.getVisibility());
        assertEquals(View.VISIBLE, main.llCalendTitle.getVisibility());
        assertEquals(View.GONE, main.llIndexTitle.getVisibility());
        assertEquals(View.VISIBLE, main.ivStatistics.getVisibility());
        // The settings tab uses the index-style title and hides both the calendar title and the
        // statistics icon.
        tab(2);
        assertTrue(main.settingsFragment.isVisible());
        assertFalse(main.calendarFragment.isVisible());
        assertEquals(View.VISIBLE, main.llIndexTitle.getVisibility());
        assertEquals(View.GONE, main.llCalendTitle.getVisibility());
        assertEquals(View.GONE, main.ivStatistics.getVisibility());
        tab(0);
        assertTrue(main.indexFragment.isVisible());
        // On the index tab the whole toolbar is hidden.
        assertEquals(View.GONE, main.toolbar.getVisibility());
    }

    @Test
    public void backAsksBeforeExit() {
        // onKeyUp returns true, so the back key is consumed and a confirm prompt appears instead
        // of the screen closing.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        MessageConfirmDialog dialog = (MessageConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您确定要退出吗？", dialog.messageView.getText().toString());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        // Cancelling dismisses the prompt, and the activity keeps running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void backToTodayReturnsTheCalendarToToday() {
        tab(1);
        main.calendarFragment.muiCalendar.jumpDate("2024-03-05");
        // selectedDateline is an int in yyyyMMdd form, and the header shows the year and month of
        // the chosen day. The today button is visible only while another day is selected.
        assertEquals(20240305, main.calendarFragment.selectedDateline);
        assertEquals("2024年3月", main.tvCalendarDate.getText().toString());
        assertEquals(View.VISIBLE, main.rlTotoday.getVisibility());
        main.rlTotoday.performClick();
        // getTodayDateline returns a String, so the int is turned into text for the comparison.
        assertEquals(AiDataUtil.getTodayDateline(), "" + main.calendarFragment.selectedDateline);
        assertEquals(View.GONE, main.rlTotoday.getVisibility());
    }
}

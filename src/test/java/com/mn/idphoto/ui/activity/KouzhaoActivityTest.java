/*
 * Tests that the market screen lists the markets served by a local stub server, falling back to a
 * built-in list of three when that server cannot be reached. It also checks that tapping a goods
 * item opens its link and that the share popup closes after a target is picked. open() builds the
 * activity and blocks until the market list has rows, and marketName() reads one row's label.
 */
package com.mn.idphoto.ui.activity;

import static com.mn.idphoto.ui.activity.VipTaskActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KouzhaoActivityTest {

    static KouzhaoActivity open() throws InterruptedException {
        KouzhaoActivity activity = Robolectric.buildActivity(KouzhaoActivity.class).setup().get();
        // The rows appear only after the market load completes, so checking right after setup()
        // would find none; waitFor polls until there is at least one row.
        waitFor(() -> activity.llMarkets.getChildCount() > 0);
        return activity;
    }

    static String marketName(KouzhaoActivity activity, int i) {
        // The index must be below llMarkets' child count; otherwise getChildAt returns null and
        // the lookup throws NullPointerException.
        return ((TextView) activity.llMarkets.getChildAt(i).findViewById(R.id.tv_market)).getText().toString();
    }

    @Test
    public void showsTheServedMarketsOpensAGoodsLinkAndSharesFromThePopup() throws Exception {
        StubServer server = new StubServer();
        // The server has to be running before open() so the activity's request reaches it, and the
        // finally block stops it even when an assertion fails.
        server.start();
        try {
            KouzhaoActivity activity = open();
            assertEquals(1, activity.llMarkets.getChildCount());
            assertEquals("示例商城", marketName(activity, 0));
            ((ViewGroup) activity.llMarkets.getChildAt(0).findViewById(R.id.ll_goods)).getChildAt(0).performClick();
            // Tapping the first goods entry of the first market starts a screen that carries the
            // goods URL under key_url.
            assertEquals("https://shop.example/goods/1", shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));

            activity.findViewById(R.id.ll_share).performClick();
            // The share button shows a PopupWindow, which Robolectric records as the application's
            // latest popup.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.ll_friend).performClick();
            // Picking the friend target closes the popup, and waitFor allows for that to happen
            // after the click returns.
            waitFor(() -> !popup.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fallsBackToTheBuiltInMarketsWhenTheServerFails() throws Exception {
        StubServer server = new StubServer();
        server.start();
        // The server is started and then stopped at once, so nothing is listening and the load
        // fails; the activity then shows its three built-in markets, checked by the first and
        // third names.
        server.stop();
        KouzhaoActivity activity = open();
        assertEquals(3, activity.llMarkets.getChildCount());
        assertEquals("京东", marketName(activity, 0));
        assertEquals("小米有品", marketName(activity, 2));
    }
}

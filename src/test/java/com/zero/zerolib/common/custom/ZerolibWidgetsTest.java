/*
 * Exercises three custom views inside a bare activity. BigImgSwitcher is an image pager with one
 * indicator dot per picture, optional autoplay and a click callback. ViewSwitcher is a pager of
 * views made by a ViewBinder, with dots, a switch interval and a selectable page transformer.
 * TextViewVerticalScroll draws its lines scrolling upward. The tests advance main-looper time with
 * idleFor to fire the autoplay tasks, then read the pager position, the dot backgrounds and
 * whether the autoplay task is still queued on the view's handler across attach, detach, touch and
 * new data.
 */
package com.zero.zerolib.common.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.runtime.base.component.callback.ViewBinder;
import core.shared.base.entity.model.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZerolibWidgetsTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the top-left pixel of the image view's bitmap, or 0 while no BitmapDrawable is set,
     * that is, before the picture has loaded.
     */
    private static int shownColor(View view) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
    }

    /**
     * Renders the view at its laid-out size. The scroll test counts each call as one draw pass,
     * and each pass advances the scroll.
     */
    private static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void bigImgSwitcherShowsPicturesWithDotsAutoplaysAndReportsClicks() throws Exception {
        // Each file is a solid colour, so one pixel tells which picture an image view shows.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        List<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(activity.getCacheDir(), "banner" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            items.add(new ImageItem(file.getPath()));
        }
        BigImgSwitcher<ImageItem> switcher = new BigImgSwitcher<>(activity);
        // A fixed 400x300 size gives the pager a nonzero layout.
        activity.setContentView(switcher, new ViewGroup.LayoutParams(400, 300));
        List<String> clicks = new ArrayList<>();
        // 7 is the listener index passed back to the callback, and true turns autoplay on. Clicks
        // are noted as "listenerIndex/index".
        switcher.setData(items, (listenerIndex, pager, view, index) -> clicks.add(listenerIndex + "/" + index), 7, true);

        // Loading is asynchronous. The loop waits up to 250 rounds of 20 ms of real time, idling
        // the looper each round, until the last picture shows blue.
        for (int i = 0; i < 250 && shownColor(switcher.imageViews.get(2)) != Color.BLUE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(colors[i], shownColor(switcher.imageViews.get(i)));
        }
        // One dot per picture, with dot 0 focused while page 0 shows.
        assertEquals(3, switcher.tipsBlock.getChildCount());
        assertSame(switcher.focusedDrawable, switcher.tipsBlock.getChildAt(0).getBackground());

        // 4000 ms of looper time gives exactly one autoplay step: page 0 to 1, with focus moving
        // from dot 0 to dot 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, switcher.pager.getCurrentItem());
        assertSame(switcher.unfocusedDrawable, switcher.tipsBlock.getChildAt(0).getBackground());
        assertSame(switcher.focusedDrawable, switcher.tipsBlock.getChildAt(1).getBackground());

        // A click on the picture at index 1 reports listener 7 and item 1.
        switcher.imageViews.get(1).performClick();
        assertEquals(Arrays.asList("7/1"), clicks);
    }

    @Test
    public void viewSwitcherShowsItsItemsAndSwitchesWithTheChosenTransformer() {
        ViewSwitcher<String> switcher = new ViewSwitcher<>(activity);
        activity.setContentView(switcher, new ViewGroup.LayoutParams(400, 300));
        List<String> switches = new ArrayList<>();
        // The 3000 matches the 3000 + 2000 ms idle below, after which one switch has happened. The
        // trailing 2 picks the transformer whose effects are checked at the end.
        switcher.setData(Arrays.asList("甲", "乙", "丙"), null, binder(switches), 0, 3000, 2);
        // A short idle lets the posted layout and binding run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, switcher.tipsBlock.getChildCount());
        for (int i = 0; i < 3; i++) {
            // getAllItem returns the pages in data order, each bound with its own string.
            assertEquals("甲乙丙".substring(i, i + 1), ((TextView) switcher.getAllItem().get(i)).getText().toString());
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 2000));
        // A draw pass runs before alpha and scale are read.
        frame(switcher);
        assertEquals(1, switcher.viewPager.getCurrentItem());
        // onSwitch fires for the first page on setup (0/0) and again after the switch (1/1).
        assertEquals(Arrays.asList("0/0", "1/1"), switches);
        assertSame(switcher.focusedIndicator, switcher.tipsBlock.getChildAt(1).getBackground());
        // DepthPageTransformer: the page to the right of the current one is faded out and shrunk
        View next = switcher.getAllItem().get(2);
        // One page to the right of the current page: fully transparent and scaled to 0.75.
        assertEquals(0f, next.getAlpha(), 0.001f);
        assertEquals(0.75f, next.getScaleX(), 0.001f);
        assertEquals(1f, switcher.getAllItem().get(1).getAlpha(), 0.001f);
    }

    @Test
    public void bigImgSwitcherStopsAutoPlayWhenTurnedOffOrDetachedAndResumesAfterACancelledTouch() {
        // The files need not exist; this test looks only at the autoplay timing.
        List<ImageItem> items = Arrays.asList(new ImageItem("a.png"), new ImageItem("b.png"), new ImageItem("c.png"));
        BigImgSwitcher<ImageItem> switcher = new BigImgSwitcher<>(activity);
        activity.setContentView(switcher, new ViewGroup.LayoutParams(400, 300));
        switcher.setData(items, null, 0, true);
        // The second call with false must cancel the task the first queued, so after 9000 ms the
        // pager is still on page 0.
        switcher.setData(items, null, 0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(0, switcher.pager.getCurrentItem());

        switcher.setData(items, null, 0, true);
        // A down pauses autoplay, and a cancel must resume it as a lift would, so the task is
        // queued again.
        switcher.touchListener.onTouch(switcher.pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        switcher.touchListener.onTouch(switcher.pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(switcher.handler.hasCallbacks(switcher.autoScrollTask));
        // Replacing the content view detaches the switcher, which drops its task. Attaching it
        // again queues the task anew.
        activity.setContentView(new View(activity));
        assertFalse(switcher.handler.hasCallbacks(switcher.autoScrollTask));
        activity.setContentView(switcher);
        assertTrue(switcher.handler.hasCallbacks(switcher.autoScrollTask));
    }

    @Test
    public void viewSwitcherStartsOverOnNewDataAndStopsWhenTurnedOffDetachedOrEmpty() {
        ViewSwitcher<String> switcher = new ViewSwitcher<>(activity);
        activity.setContentView(switcher, new ViewGroup.LayoutParams(400, 300));
        ViewBinder<String> binder = binder(new ArrayList<>());
        List<String> three = Arrays.asList("甲", "乙", "丙");
        // This overload takes no transformer argument.
        switcher.setData(three, null, binder, 0, 3000);
        switcher.touchListener.onTouch(switcher.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        switcher.touchListener.onTouch(switcher.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 2000));
        assertEquals(1, switcher.viewPager.getCurrentItem());

        // Setting the same data again resets the pager to page 0 and the focus to dot 0.
        switcher.setData(three, null, binder, 0, 3000);
        assertEquals(0, switcher.viewPager.getCurrentItem());
        assertSame(switcher.focusedIndicator, switcher.tipsBlock.getChildAt(0).getBackground());
        assertSame(switcher.unfocusedIndicator, switcher.tipsBlock.getChildAt(1).getBackground());
        activity.setContentView(new View(activity));
        assertFalse(switcher.handler.hasCallbacks(switcher.autoSwitchTask));
        activity.setContentView(switcher);
        assertTrue(switcher.handler.hasCallbacks(switcher.autoSwitchTask));
        // An interval of 0 turns autoplay off, leaving no task queued.
        switcher.setData(three, null, binder, 0, 0);
        assertFalse(switcher.handler.hasCallbacks(switcher.autoSwitchTask));

        // A single item gets no dots.
        switcher.setData(Arrays.asList("丁"), null, binder, 0, 3000);
        assertEquals(0, switcher.tipsBlock.getChildCount());
        switcher.setData(new ArrayList<String>(), null, binder, 0, 3000);
        assertTrue(switcher.getAllItem().isEmpty());
        // Pending looper work runs with no items; the test passes as long as none of it throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    }

    @Test
    public void textViewVerticalScrollCyclesItsLines() {
        TextViewVerticalScroll view = new TextViewVerticalScroll(activity);
        // With 20 px text in a 40 px tall view, only part of the four lines fits at once.
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20);
        view.setText("第一行\n第二行\n第三行\n第四行");
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The text is split on newlines into four lines.
        assertEquals(4, view.lines.size());

        // Drawing must invalidate the view again, which is what keeps the scroll moving frame
        // after frame.
        shadowOf(view).clearWasInvalidated();
        Bitmap first = frame(view);
        assertTrue(shadowOf(view).wasInvalidated());
        Bitmap oneLineUp = null;
        // The first frame is offset 0, so after this loop the next frame is at offset totalHeight
        // + lineHeight.
        for (int offset = 1; offset < view.totalHeight + view.lineHeight; offset++) {
            Bitmap bitmap = frame(view);
            if (offset == view.lineHeight) oneLineUp = bitmap;
        }
        // One line height later, the picture differs from the first frame.
        assertFalse(oneLineUp.sameAs(first));
        // At offset totalHeight + lineHeight the cycle wraps, and the frame matches the first
        // again.
        assertTrue(frame(view).sameAs(first));
    }

    /** Text pages, each switch noted as "data/page". */
    private ViewBinder<String> binder(List<String> switches) {
        // createView is called once per page, and bindView fills that page with the item at its
        // position.
        return new ViewBinder<String>() {
            @Override
            public View createView() {
                return new TextView(activity);
            }

            @Override
            public void bindView(View view, String data, int position) {
                ((TextView) view).setText(data);
            }

            @Override
            public void onSwitch(int dataIndex, int pageIndex) {
                switches.add(dataIndex + "/" + pageIndex);
            }
        };
    }
}

/*
 * Walks the app from its launcher activity the way a first start would, on a 360x640dp xhdpi
 * screen with a StubServer running. Each started activity is built with its intent and given time
 * to settle. Its texts are then printed and a screenshot taken, and the next intent the
 * application started becomes the next screen, for at most eight screens. A dialog holding the
 * agree button is clicked through. A screen with a bottom navigation bar has its tabs shown in the
 * order 1, 2, 0.
 */
package com.mn.idphoto.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): runs the app's launcher activity in Robolectric, as Android would, with the
 * stand-in services up, and follows the screens it opens. Each screen's texts are printed and a
 * screenshot is saved under target/start/. The first-run agreement is agreed to, and each tab of
 * the main screen is shown. Run by the Maven profile "start" only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Relative to the working directory the test runs in.
     */
    private final File dir = new File("target/start");
    /**
     * Numbers the screenshots, so their two-digit prefixes sort in the order they were taken.
     */
    private int shots;
    /**
     * The last toast printed, so one lingering toast is not printed again for every later screen.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        System.out.println("stand-in services at " + server.start());
        dir.mkdirs();
        try {
            // Setting the package limits resolution to this app's own launcher entry.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            // Naming the resolved class makes the intent explicit, so open can load the class from
            // the component.
            intent.setClassName(app, launcher.activityInfo.name);
            // Ends after eight screens, or when the previous screen started no activity.
            for (int i = 0; i < 8 && intent != null; i++) {
                Activity activity = open(intent);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a dialog holding agreeButton is clicked; any other dialog stays open and
                // shows up in the screenshot.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.agreeButton) != null) {
                    dialog.findViewById(R.id.agreeButton).performClick();
                    System.out.println("-> agree");
                    settle();
                }
                View bar = activity.findViewById(R.id.bottom_navigation_bar);
                if (bar instanceof BottomNavigationBar) {
                    // tab % 3 runs 1, 2, 0, so the bar ends on tab 0 before the next intent is
                    // read.
                    for (int tab = 1; tab <= 3; tab++) {
                        ((BottomNavigationBar) bar).selectTab(tab % 3);
                        settle();
                        show(activity, activity.getClass().getSimpleName() + " tab " + tab % 3);
                    }
                }
                // A null intent ends the loop.
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        // isFinishing marks a screen that finished while it was being created.
        show(activity, type.getSimpleName() + (activity.isFinishing() ? " (closed by itself)" : ""));
        return activity;
    }

    /** Lets the app's worker threads and the main looper run for a moment. */
    private void settle() throws InterruptedException {
        // About one second in all: worker threads run during the sleeps, and each idle delivers
        // what they posted to the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        texts(root);
        // createBitmap rejects a zero size, which a window that was never laid out reports, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Opaque white behind the window, so transparent areas come out white in the PNG.
        canvas.drawColor(0xFFFFFFFF);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog]");
            View decor = dialog.getWindow().getDecorView();
            texts(decor);
            // A dialog window that has not been laid out has width 0; measuring it within the
            // screen size and laying it out gives it a size to draw and centre.
            if (decor.getWidth() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            }
            // Dims the screen behind the dialog with black at alpha 0x99, about 60 percent.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 600 px wide decor on the 720 px bitmap of 360dp at xhdpi is
            // moved 60 px right.
            canvas.translate((bitmap.getWidth() - decor.getWidth()) / 2f, (bitmap.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   [toast] " + toast);
            lastToast = toast;
        }
        // Each run of characters other than letters and digits becomes one hyphen, so the third
        // shot "MainActivity tab 1" is saved as 03-MainActivity-tab-1.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9]+", "-")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file.getPath());
    }

    /** Prints the text of every visible TextView under view. */
    private void texts(View view) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives the ID photo screens under Robolectric, with a local StubServer started before and
 * stopped after each test. The catalogue and search lists open a size's detail screen. The detail
 * screen turns a picked or photographed picture into a cut-out and opens the maker, which changes
 * background, applies a style and saves. Screens hand data on through static fields of
 * MakePhotoActivity (photoWidth, photoHeight, photoSpec, photoData), so setUp fills the size
 * fields and openMaker fills photoData before the maker is built. Background work is awaited with
 * waitFor, which polls a condition while draining the main looper.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import app.photo.SizeTable;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;
import com.zhihu.matisse.crop.CropImageActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The ID photo screens: size catalogue and search, size detail with its cut-out, the maker. */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = new StubServer();
    /**
     * One SizeTable entry serves as the chosen size in every test; the maker is expected to
     * produce pictures low pixels wide and high pixels tall.
     */
    private final SizeTable.Entry size = SizeTable.getTables().get("").get(0);

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, paired with the stop in tearDown.
        server.start();
        ((CustomApplication) app).initAfterConsent();
        // Granted before any screen is built, so the camera and storage checks on the pick,
        // take-photo and save paths pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as SizeListAdapter sets them for the chosen size
        MakePhotoActivity.photoWidth = size.low;
        MakePhotoActivity.photoHeight = size.high;
        MakePhotoActivity.photoSpec = size.minSize;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A 300x400 picture on a plain blue background, with a skin-coloured head and body when person. */
    static File picture(File file, boolean person) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // Every background pixel is exactly this blue; ImageChangebgActivityTest cuts the person
        // out by matching this exact colour.
        bitmap.eraseColor(Color.rgb(67, 142, 219));
        if (person) {
            Paint skin = new Paint();
            skin.setColor(Color.rgb(224, 172, 140));
            // Head oval spans x 100 to 200 and y 60 to 190; the body covers x 60 to 240 from y 200
            // down to the bottom edge, so the point (150, 300) is always skin.
            new Canvas(bitmap).drawOval(100, 60, 200, 190, skin);
            new Canvas(bitmap).drawRect(60, 200, 240, 400, skin);
        }
        // The public Pictures folder may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the drawn colours are stored exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls at most 300 times with 20 ms sleeps (about 6 seconds), idling the main looper after
     * each miss so results posted by worker threads are delivered. It does not fail on timeout, so
     * callers assert the condition afterwards. The last idle runs anything queued after the final
     * check.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SizeDetailActivity openDetail() {
        // The entry travels as a Serializable under key_id_size, the same extra the catalogue puts
        // on its detail intent.
        Intent intent = new Intent(app, SizeDetailActivity.class).putExtra("key_id_size", size);
        return Robolectric.buildActivity(SizeDetailActivity.class, intent).setup().get();
    }

    private static void clickRow(ListView list, int position) {
        // The row view comes straight from the adapter and is clicked unattached, so this only
        // works when the adapter sets a click handler on each row view.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void sizeOpensFromTheCatalogueAndFromASearch() {
        SearchListActivity catalogue = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        // The first tab's list must hold exactly as many rows as the table titled by the first
        // title.
        ListView rows = catalogue.fragments[0].listView;
        assertEquals(SizeTable.getTables().get(catalogue.titles[0]).size(), rows.getAdapter().getCount());
        // Clicking row 3 must both start the detail screen and overwrite MakePhotoActivity's
        // static width and height, which setUp had set from another entry.
        clickRow(rows, 3);
        Intent detail = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(SizeDetailActivity.class.getName(), detail.getComponent().getClassName());
        SizeTable.Entry entry = (SizeTable.Entry) detail.getSerializableExtra("key_id_size");
        assertEquals(entry.low, MakePhotoActivity.photoWidth);
        assertEquals(entry.high, MakePhotoActivity.photoHeight);

        catalogue.findViewById(R.id.search).performClick();
        // The started search intent is replayed to build the search screen.
        Intent searchIntent = shadowOf(catalogue).getNextStartedActivity();
        SizeSearchActivity search = Robolectric.buildActivity(SizeSearchActivity.class, searchIntent).setup().get();
        // An empty query still shows results: the result list is visible and both the tag area and
        // the empty view are hidden.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals(View.GONE, search.tagLayout.getVisibility());
        assertEquals(View.GONE, search.emptyView.getVisibility());
        // A query that matches no size must show the empty view.
        search.searchEdit.setText("没有这个尺寸");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        // Clearing the query brings results back so row 0 can be clicked.
        search.searchEdit.setText("");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        clickRow(search.resultList, 0);
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(SizeDetailActivity.class.getName(), found.getComponent().getClassName());
        SizeDetailActivity screen = Robolectric.buildActivity(SizeDetailActivity.class, found).setup().get();
        // The detail screen's size text starts with its label, then the first result's width and
        // an "x", tying the screen to the entry it was handed.
        assertTrue(screen.sizeInfoView.getText().toString().startsWith("像素大小：" + search.resultAdapter.sizes.get(0).low + "x"));
    }

    @Test
    public void pickedPortraitIsCutOutAndOpensTheMaker() throws Exception {
        // The picker lists the public Pictures folder; grid item 0 is taken as this person
        // picture.
        picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "portrait.png"), true);
        SizeDetailActivity detail = openDetail();
        detail.findViewById(R.id.pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        // 22 is the request code the detail screen uses for picking a picture.
        assertEquals(22, pick.requestCode);
        // Robolectric also records a started-for-result activity in the plain started list;
        // draining it here leaves the maker as the next started activity.
        shadowOf(detail).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        picker.grid.performItemClick(null, 0, 0);
        // The picker's result is fed back to the detail screen, which then cuts out the person in
        // the background.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        assertEquals(MakePhotoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // photoData is a Base64 PNG of the cut-out, decoded once for the bytes and once for their
        // length.
        Bitmap cutOut = BitmapFactory.decodeByteArray(Base64.decode(MakePhotoActivity.photoData, 0), 0,
                Base64.decode(MakePhotoActivity.photoData, 0).length);
        // (2, 2) lies in the blue background, so zero alpha there shows the background was
        // removed.
        assertEquals(0, Color.alpha(cutOut.getPixel(2, 2)));
        // Half width and three quarters height falls on the body rectangle (150, 300 in the
        // 300x400 picture), which must stay opaque.
        assertEquals(255, Color.alpha(cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() * 3 / 4)));
    }

    @Test
    public void photoWithNoPersonShowsTheMessage() throws Exception {
        File plain = picture(new File(app.getCacheDir(), "plain.png"), false);
        SizeDetailActivity detail = openDetail();
        // take photo: camera, then the edit screen, then the crop screen (request 23)
        detail.findViewById(R.id.take_photo).performClick();
        // The plain picture is handed to the camera screen through picture_path on the intent the
        // detail screen started.
        Intent camera = shadowOf(detail).getNextStartedActivity().putExtra("picture_path", plain.getPath());
        Robolectric.buildActivity(com.zero.magicshow.activity.CameraActivity.class, camera).setup().get().actionButton.performClick();
        // Idling delivers the start of the edit screen queued by the camera's button.
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        Robolectric.buildActivity(com.zero.magicshow.activity.AlbumActivity.class, edit).setup().get().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(23, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Confirming without moving the crop keeps the whole plain picture.
        cropper.confirmButton.performClick();
        shadowOf(detail).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Person detection runs in the background; "未检测到头像" is the toast that reports no head
        // found.
        waitFor(() -> "未检测到头像".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("未检测到头像", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills photoData the way the detail screen would, as a NO_WRAP Base64 PNG, but from an uncut
     * person picture, then builds the maker with no intent; it relies on the size fields setUp
     * set.
     */
    private MakePhotoActivity openMaker() throws Exception {
        File portrait = picture(new File(app.getCacheDir(), "cut.png"), true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(portrait.getPath()).compress(Bitmap.CompressFormat.PNG, 100, png);
        // as SizeDetailActivity hands the cut-out on
        MakePhotoActivity.photoData = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        return Robolectric.buildActivity(MakePhotoActivity.class).setup().get();
    }

    @Test
    public void redBlueAndWhiteChangeTheBackground() throws Exception {
        MakePhotoActivity maker = openMaker();
        int[] ids = {R.id.fl_red, R.id.fl_blue, R.id.fl_white};
        // ARGB values: red, then the test picture's blue (67, 142, 219 is 0x43, 0x8e, 0xdb), then
        // white.
        int[] colours = {0xffff0000, 0xff438edb, 0xffffffff};
        for (int i = 0; i < 3; i++) {
            maker.findViewById(ids[i]).performClick();
            // Each option must set photoContainer's background to a ColorDrawable of that colour.
            assertEquals(colours[i], ((ColorDrawable) maker.photoContainer.getBackground()).getColor());
        }
    }

    @Test
    public void styleChangesThePicture() throws Exception {
        MakePhotoActivity maker = openMaker();
        // the day's folder for the snapshot cannot be made: nothing is sent, and the next tap tries again
        File day = new File(maker.getExternalFilesDir(""), new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        // A plain file named like the folder blocks mkdirs; the name is the current date as eight
        // digits, year then month then day.
        day.createNewFile();
        maker.styleContainer.getChildAt(0).performClick();
        // Waits for processing to end and the "图片保存失败" toast.
        waitFor(() -> !maker.processing && "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        // With the file gone, the folder can be made, so the second tap must succeed.
        day.delete();
        maker.styleContainer.getChildAt(0).performClick();
        waitFor(() -> !maker.processing);

        Bitmap styled = ((BitmapDrawable) maker.photoView.getDrawable()).getBitmap();
        // The view must show a different bitmap from originalBitmap, not the same one.
        assertNotEquals(maker.originalBitmap, styled);
        assertEquals(MakePhotoActivity.photoWidth, styled.getWidth());
        // The body pixel at (150, 300) must change colour under the style.
        assertNotEquals(maker.originalBitmap.getPixel(150, 300), styled.getPixel(150, 300));
        // The success toast can arrive after the picture, so it is awaited on its own.
        waitFor(() -> "美妆成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("美妆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesAJpegOfTheSizesPixels() throws Exception {
        // The camera folder is made beforehand; the maker saves there.
        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        gallery.mkdirs();
        MakePhotoActivity maker = openMaker();
        // Saving runs within the click: the folder is listed right after it with no waiting.
        maker.findViewById(R.id.tv_save).performClick();

        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath(), options);
        // outMimeType is filled by the decode, proving JPEG whatever the file is named.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(size.low, photo.getWidth());
        assertEquals(size.high, photo.getHeight());
    }
}

/*
 * Tests HouseIdActivity, which builds a printable ID card from typed fields, a picked building and
 * unit, and a camera scan. It also covers IdSettingsActivity, whose choices shape that card. The
 * scan path writes a synthetic card image to the output path the scan intent names. It then feeds
 * a result code back and waits, with FileToolsTest.await, for the fields the recognizers fill. The
 * recognizers run while StubServer is up. Export goes through a popup with picture and PDF
 * buttons. The PDF tests check the page size of the written file with iText's PdfReader.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.photo.ImageUtils;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.lib.camera.CameraActivity;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.scan.ScanHouseIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class HouseIdCardTest {

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, the format the scan and camera paths are given to decode.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The export popup's button, tapped. */
    private static void export(HouseIdActivity activity, int button) {
        activity.tvExport.performClick();
        // The latest popup is the export menu just opened by tvExport, so button must be an id
        // inside that menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
    }

    @Test
    public void cardIsFilledFromTheFormAndTheIdScanAndExportsAsPictureAndPdf() throws Exception {
        // The folder the saved picture is expected in is created under the storage root that
        // mountStorage returns.
        File camera = new File(FileToolsTest.mountStorage(), "DCIM/Camera");
        camera.mkdirs(); // the device's camera folder
        ActivityController<HouseIdActivity> controller = Robolectric.buildActivity(HouseIdActivity.class).setup();
        HouseIdActivity activity = controller.get();
        activity.etTitle.setText("幸福小区门禁卡");
        activity.etAdress.setText("幸福小区");
        activity.tvHouseNum.performClick();
        ((LinearLayout) activity.houseNumPicker.findViewById(R.id.wrapper)).getChildAt(2).performClick();
        activity.tvPartNum.performClick();
        ((LinearLayout) activity.partNumPicker.findViewById(R.id.items)).getChildAt(1).performClick();
        activity.etRoomNum.setText("301");
        assertEquals("幸福小区3号楼2单元301", activity.tvAdressDetail.getText().toString());

        activity.tvCamera.performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanHouseIdActivity.class.getName(), scan.getComponent().getClassName());
        // The scan is asked for type 13 and is told where to write its picture through
        // outputFilePath.
        assertEquals(13, scan.getIntExtra("type_select", 0));
        File picture = new File(scan.getStringExtra("outputFilePath"));
        // a picture that does not decode leaves the avatar as it was, and the next one loads
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write("not a picture".getBytes());
        }
        // Result code 2 comes with bytes that are not an image; the test waits only until the
        // loading flag clears.
        shadowOf(activity).receiveResult(scan, 2, new Intent());
        FileToolsTest.await(() -> !activity.isLoadingLogo);

        Bitmap card = Bitmap.createBitmap(850, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(36);
        String[] lines = {"姓名 张三", "性别 男  民族 汉", "住址 幸福小区3号楼", "", "公民身份号码 110101199001011234"};
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 30, 80 + 100 * i, paint);
        paint.setColor(Color.GRAY);
        canvas.drawRect(600, 60, 800, 320, paint); // the photo
        save(card, picture);
        StubServer server = new StubServer();
        server.start();
        try {
            // Result code 3 with the server up triggers recognition. The ID field ends up holding
            // 1234, the last four digits of the drawn number.
            shadowOf(activity).receiveResult(scan, 3, new Intent());
            FileToolsTest.await(() -> "1234".equals(activity.etIDCode.getText().toString()));
        } finally {
            server.stop();
        }
        assertEquals("张三", activity.etName.getText().toString());
        assertEquals("男", activity.etSex.getText().toString());
        Bitmap avatar = ((BitmapDrawable) activity.ivLogo.getDrawable()).getBitmap();
        assertEquals(ImageUtils.dpToPx(100), avatar.getWidth());
        // The avatar is scaled to 100 dp wide, and its center pixel is gray, so it was cut from
        // the drawn portrait rectangle.
        assertEquals(Color.GRAY, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));

        View cardView = (View) activity.rlIdPart.getParent();
        export(activity, R.id.tv_sava_tu);
        // The saved picture is the first file in the camera folder and has the pixel size of the
        // card view, the parent of rlIdPart.
        Bitmap saved = BitmapFactory.decodeFile(camera.listFiles()[0].getAbsolutePath());
        assertEquals(cardView.getWidth(), saved.getWidth());
        assertEquals(cardView.getHeight(), saved.getHeight());
        export(activity, R.id.tv_export_pdf);
        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "saomiao/export/pdf").listFiles();
        // The PDF is named after the recognized name followed by a space.
        assertTrue(pdfs[0].getName().startsWith("张三 "));
        assertEquals(PageSize.A4.getWidth(), new PdfReader(pdfs[0].getAbsolutePath()).getPageSize(1).getWidth(), 0.1);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the share intent, and that intent's type marks the PDF.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // the title is kept for the next card
        controller.pause().stop().destroy();
        // A fresh activity reads the title back, so it was stored when the first one was
        // destroyed.
        assertEquals("幸福小区门禁卡", Robolectric.buildActivity(HouseIdActivity.class).setup().get().etTitle.getText().toString());
    }

    @Test
    public void aPdfExportThatFailsSharesNothing() throws Exception {
        // a file holds the export folder's name, so the PDF cannot be written
        File folder = new File(FileToolsTest.mountStorage(), "saomiao/export/pdf");
        folder.getParentFile().mkdirs();
        // createNewFile puts a plain file where the PDF folder should be, so the export cannot
        // create its folder.
        folder.createNewFile();
        HouseIdActivity activity = Robolectric.buildActivity(HouseIdActivity.class).setup().get();
        export(activity, R.id.tv_export_pdf);
        FileToolsTest.await(() -> "导出失败".equals(ShadowToast.getTextOfLatestToast()));
        // Null means nothing was started after the failure, so no share chooser appeared.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCardTheIdServiceCannotReadIsFilledFromTheLocalRecognizersText() throws Exception {
        FileToolsTest.mountStorage();
        HouseIdActivity activity = Robolectric.buildActivity(HouseIdActivity.class).setup().get();
        activity.tvCamera.performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        Bitmap card = Bitmap.createBitmap(850, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        new Canvas(card).drawText("张三", 30, 120, paint); // no printed labels: the ID service finds no card
        save(card, new File(scan.getStringExtra("outputFilePath")));
        StubServer server = new StubServer();
        server.start();
        try {
            shadowOf(activity).receiveResult(scan, 3, new Intent());
            // The name is filled from the local recognizer's text, which may carry surrounding
            // spaces, hence the trim below.
            FileToolsTest.await(() -> !activity.etName.getText().toString().isEmpty());
        } finally {
            server.stop();
        }
        assertEquals("张三", activity.etName.getText().toString().trim());
    }

    @Test
    public void settingsChangesShowOnTheCard() throws Exception {
        FileToolsTest.mountStorage();
        IdSettingsActivity settings = Robolectric.buildActivity(IdSettingsActivity.class).setup().get();
        // Turning off the code and room switches is expected to blank the ID value and hide the
        // house-number row on the card.
        settings.switchCode.setChecked(false);
        settings.switchRoom.setChecked(false);

        settings.rlHW.performClick();
        View sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) sizes.findViewById(R.id.width_picker)).setValue(120);
        ((NumberPicker) sizes.findViewById(R.id.hight_picker)).setValue(60);
        ((View) sizes.findViewById(R.id.view_save).getParent()).performClick();
        assertEquals("120mm(宽)×60mm(高)", settings.tvImageSize.getText().toString());

        settings.rlPage.performClick();
        ViewGroup papers = (ViewGroup) settings.pageDialog.findViewById(R.id.wrapper);
        for (int i = 0; i < papers.getChildCount(); i++) {
            if (((TextView) papers.getChildAt(i).findViewById(R.id.top_name)).getText().toString().startsWith("A6")) {
                papers.getChildAt(i).performClick();
            }
        }
        assertEquals("A6,105mmx148mm", settings.tvPageSize.getText().toString());
        settings.rlAvatarWidth.performClick();
        ((ViewGroup) settings.avatarWidthDialog.findViewById(R.id.widthLayout)).getChildAt(20).performClick();
        assertEquals("100dp", settings.tvAvatarWidth.getText().toString());

        // the card background through the camera, on Wi-Fi
        settings.rlCardBg.performClick();
        Intent shoot = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), shoot.getComponent().getClassName());
        Bitmap background = Bitmap.createBitmap(300, 180, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.BLUE);
        save(background, new File(shoot.getStringExtra("outputFilePath")));
        ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network is set before the camera result, so the background is set under
        // Wi-Fi.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Result code 105 returns the blue 300×180 picture as the card background, confirmed by
        // the success toast.
        shadowOf(settings).receiveResult(shoot, 105, new Intent());
        FileToolsTest.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        HouseIdActivity card = Robolectric.buildActivity(HouseIdActivity.class).setup().get();
        assertEquals("身份证: ", card.tvIDCode.getText().toString());
        assertEquals(View.GONE, ((View) card.tvHouseNum.getParent()).getVisibility());
        View cardView = (View) card.rlIdPart.getParent();
        // Card height keeps the 120:60 ratio of the chosen size over the short screen side minus
        // 30 dp. For example, 1000 px of width gives 1000 * 60 / 120 = 500 px.
        assertEquals((CustomApplication.shortSide - ImageUtils.dpToPx(30)) * 60 / 120, cardView.getLayoutParams().height);
        assertEquals(ImageUtils.dpToPx(100), card.ivLogo.getLayoutParams().width);
        assertEquals(300, ((BitmapDrawable) card.ivCardBg.getDrawable()).getBitmap().getWidth());
        export(card, R.id.tv_export_pdf);
        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "saomiao/export/pdf").listFiles();
        // The A6 paper picked in the settings sets the PDF page width, to within 0.1 point.
        assertEquals(PageSize.A6.getWidth(), new PdfReader(pdfs[0].getAbsolutePath()).getPageSize(1).getWidth(), 0.1);
    }
}

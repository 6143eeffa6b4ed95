/*
 * Each row starts its scan screen for a result, with a request code equal to the type it sends.
 * The screen writes the photo to the shared picture file. onActivityResult then routes on the
 * screen's result code, not the request code, to one of two recognizers while the loading dialog
 * shows. QR results come back under request 1000 instead.
 */
package com.mn.idphoto.ui.activity.scan;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.photo.ImageUtils;
import app.ui.dialog.LoadingDialog;

import com.king.zxing.CaptureActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.lib.camera.CameraActivity;
import com.mn.idphoto.model.BaiduImageParser;
import com.mn.idphoto.model.TencentAiParser;
import com.mn.idphoto.ui.activity.CodeResultActivity;
import com.mn.idphoto.ui.base.BaseActivity;

/**
 * Menu of the other scans. Each camera row opens its scan screen with the type_select that gives
 * its result code (ID cards 3, car 101, dish 100, fruit as ingredient 105, business card 109,
 * any object 200); the picture comes back in files/pic.jpg and the returned code picks the
 * recognizer, as on the home tab. The code row opens the QR scanner.
 */
public class OtherScanActivity extends BaseActivity {
    @BindView(R.id.rl_ID)
    public RelativeLayout rlID;
    @BindView(R.id.rl_Car)
    public RelativeLayout rlCar;
    @BindView(R.id.rl_dish)
    public RelativeLayout rlDish;
    @BindView(R.id.rl_Fruit)
    public RelativeLayout rlFruit;
    @BindView(R.id.rl_code)
    public RelativeLayout rlCode;
    @BindView(R.id.rl_card)
    public RelativeLayout rlCard;
    @BindView(R.id.rl_all)
    public RelativeLayout rlAll;
    /**
     * Shown before handing off to a recognizer, which also receives it.
     */
    public LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_scan;
    }

    @Override
    public void initViews() {
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // These request codes (3, 6, 11, 10, 14, 15) are only the type_select values. The codes
        // the routing reads come back from the screens as result codes.
        openScan(rlID, ScanIDFrontActivity.class, 3);
        openScan(rlCar, ScanCarActivity.class, 6);
        openScan(rlDish, ScanDishActivity.class, 11);
        openScan(rlFruit, ScanIngredientActivity.class, 10);
        openScan(rlCard, CameraActivity.class, 14);
        openScan(rlAll, ScanAllActivity.class, 15);
        rlCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OtherScanActivity.this, CaptureActivity.class), 1000);
            }
        });
    }

    public void openScan(View row, final Class<?> screen, final int type) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherScanActivity.this, screen);
                // Every row writes to the same picture file, which onActivityResult reads back, so
                // a newer scan replaces the last one.
                intent.putExtra("outputFilePath", ImageUtils.getPicFile(OtherScanActivity.this).getAbsolutePath());
                intent.putExtra("type_select", type);
                startActivityForResult(intent, type);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no Intent ends here, so no recognizer runs.
        if (data == null) {
            return;
        }
        if (requestCode == 1000) {
            String result = data.getStringExtra("SCAN_RESULT");
            // The result screen opens only when the scan succeeded and the text is not empty.
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(result)) {
                Intent intent = new Intent(this, CodeResultActivity.class);
                intent.putExtra("code_result", result);
                startActivity(intent);
            }
            return;
        }
        String imgPath = ImageUtils.getPicFile(this).getAbsolutePath();
        // For example, an ID card returning 3 or a business card returning 109 goes to the text
        // recognizer, and a dish returning 100 goes to the image branch. Any other code, such as
        // RESULT_OK (-1), runs nothing.
        if ((resultCode >= 3 && resultCode <= 9) || resultCode == 109) {
            progressDialog.show();
            TencentAiParser.scanText(imgPath, progressDialog, resultCode);
        } else if ((resultCode >= 100 && resultCode <= 108) || resultCode == 200) {
            progressDialog.show();
            BaiduImageParser.scanImage(this, imgPath, progressDialog, resultCode);
        }
    }
}

/*
 * Turns text typed by the user into a QR code image and offers to save it to the gallery. The
 * image and the save button start hidden. The design button encodes the text with ZXing, paints
 * each module black or white into a bitmap, stores it in qrBitmap and then shows both views. The
 * save button writes qrBitmap under a name taken from the current time, and does nothing until an
 * image has been made.
 */
package com.mn.idphoto.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.photo.ImageUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * 二维码工具 自定义二维码
 */

public class CodeDesignActivity extends BaseActivity {

    @BindView(R.id.tv_design)
    public TextView tvDesign;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.ivCode)
    public ImageView ivCode;

    /**
     * Stays null until the first successful encode; a failed encode returns early and keeps the
     * previous image and view state.
     */
    public Bitmap qrBitmap=null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_design;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Both stay hidden until a code exists, so there is nothing to show or save before then.
        ivCode.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tvDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // Only the exact empty string is rejected; text made only of spaces is still
                // encoded.
                if (content.equals("")) {
                    ImageUtils.showToast("请输入二维码文本～");
                    return;
                }
                // Side length in pixels for the square code, 150dp converted for the screen
                // density. It is used both as the encode size and as the bitmap size.
                int size = ImageUtils.dpToPx(150.0F);
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // The highest error correction level leaves less room for data, so long text
                // reaches the WriterException below sooner.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                // A one-module quiet zone, narrower than ZXing's default margin.
                hints.put(EncodeHintType.MARGIN, 1);
                Bitmap bitmap;
                try {
                    BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
                    int[] pixels = new int[size * size];
                    for (int y = 0; y < size; y++) {
                        for (int x = 0; x < size; x++) {
                            // Pixels are stored row by row, so pixel (x, y) goes to y*size + x;
                            // with size 300, (5, 2) lands at index 605. Set modules are opaque
                            // black and the rest opaque white.
                            if (bitMatrix.get(x, y)) {
                                pixels[y * size + x] = 0xff000000;
                            } else {
                                pixels[y * size + x] = 0xffffffff;
                            }
                        }
                    }
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                } catch (WriterException e) {
                    // Text too long for a QR code: as with blank input, a prompt and nothing made.
                    e.printStackTrace();
                    ImageUtils.showToast("内容过长，制作失败～");
                    return;
                }
                qrBitmap = bitmap;
                tvSave.setVisibility(View.VISIBLE);
                ivCode.setVisibility(View.VISIBLE);
                ivCode.setImageBitmap(qrBitmap);
                ImageUtils.showToast("制作成功");
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against saving before any code exists; each save is named after the time
                // in milliseconds when it was tapped.
                if (qrBitmap != null)
                ImageUtils.saveBitmapToGallery(v.getContext(),qrBitmap,System.currentTimeMillis()+"");
            }
        });
    }

    @Override
    public void loadData() {

    }
}

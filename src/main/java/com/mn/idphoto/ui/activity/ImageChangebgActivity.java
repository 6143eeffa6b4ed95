/*
 * Lets the user place a cut-out photo, loaded from the static imagePath, over one of five preset
 * backgrounds or a picture picked from the gallery, then save the composed frame at the cut-out's
 * own pixel size. onCreate finds the views and wires the background buttons, the picker launcher,
 * reset and save. It also sizes the frame to the bitmap's aspect ratio, sets the ad markers and
 * starts loading a full-screen video ad. The picker returns through onActivityResult under
 * requestCode and shows the chosen image in previewImage; choosing any preset or reset hides that
 * preview again. onResume stores a date code and shows the ad layout once the stored ad count
 * passes 2.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.history.FullScreenAdListener;
import app.history.ImageChangeAnimation;
import app.history.ImageChangeResultCallback;
import app.history.ImagePathSelectListener;
import app.ui.dialog.LoadingDialog;
import app.photo.GlideImageLoader;
import app.photo.ImageUtils;
import app.photo.MaxSizeFilter;
import app.idphoto.common.network.api.RemoteSegmentApi;
import app.idphoto.util.AiDataUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.Set;

public class ImageChangebgActivity extends PhotoBaseActivity {
    /**
     * Request code for the gallery picker; onActivityResult compares against this field, not
     * against its own parameter of the same name.
     */
    public int requestCode = 20;
    /**
     * Static, so a caller sets it before starting this activity, and onCreate reads it once
     * through RemoteSegmentApi.loadBitmap; nothing here resets it, so a later launch that does not
     * set it reloads the previous path.
     */
    public static String imagePath = "";
    public RelativeLayout adLayout;
    public ImageView bannerImage;

    public FrameLayout bgOption1, bgOption2, bgOption3, bgOption4, bgOption5;
    public View backButton;
    public TextView saveButton;
    public RelativeLayout bgContainer;
    public ImageView photoView,previewImage;
    /**
     * Decoded cut-out, which every background choice puts back on photoView and whose width and
     * height set the saved size; it may be null, which both the layout sizing and save check.
     */
    public Bitmap originBitmap;

    public TextView adNotice, adBadge;

    public LoadingDialog adLoader;
    public LoadingDialog clickLoader;

    public TTAdNative adNative;

    //选中背景色
    public static void highlightBgOption(ImageChangebgActivity activity, FrameLayout selectedLayout) {
        // Clears the background of all five options before marking the chosen one, so exactly one
        // carries frame_border when selectedLayout is one of the five.
        activity.bgOption1.setBackgroundResource(0);
        activity.bgOption2.setBackgroundResource(0);
        activity.bgOption3.setBackgroundResource(0);
        activity.bgOption4.setBackgroundResource(0);
        activity.bgOption5.setBackgroundResource(0);
        selectedLayout.setBackgroundResource(R.drawable.frame_border);
    }

    /**
     * Acts only on the picker started with requestCode and a RESULT_OK result; a cancel or an
     * empty selection leaves previewImage as it was, and only the first item is used, matching
     * maxSelectable(1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                ArrayList<Item> paths = Matisse.obtainResult(data);
                if (paths != null && paths.size() > 0) {
                    Glide.with(ImageChangebgActivity.this).load(paths.get(0).path).into(previewImage);
                    previewImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_changebg);

        // Every view is looked up before any listener, sizing or ad-marker step below, since all
        // of those dereference these fields.
        adLayout = findViewById(R.id.ad_layout);
        bannerImage = findViewById(R.id.banner_image);

        bgContainer = findViewById(R.id.bg_container);
        photoView = findViewById(R.id.iv_result);
        bgOption1 = findViewById(R.id.bg_option_1);
        bgOption2 = findViewById(R.id.bg_option_2);
        bgOption3 = findViewById(R.id.bg_option_3);
        bgOption4 = findViewById(R.id.bg_option_4);
        bgOption5 = findViewById(R.id.bg_option_5);


        saveButton = findViewById(R.id.save_button);
        backButton = findViewById(R.id.iv_back);

        adNotice = findViewById(R.id.ad_notice);
        adBadge = findViewById(R.id.ad_badge);
        previewImage = findViewById(R.id.preview_image);

        clickLoader = new LoadingDialog(this);
        clickLoader.locked = true;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a decoded cut-out there is no picture to save.
                if (originBitmap == null) return;
                //修到原图大小
               Bitmap bitmap = ImageUtils.captureView(bgContainer);
              // Captures the frame at its on-screen size and rescales it to the cut-out's pixels,
              // so an 864×1211 frame holding a 413×579 cut-out is saved as 413×579; the file name
              // is the current millisecond timestamp.
              bitmap = ImageUtils.scaleBitmap(bitmap,originBitmap.getWidth(),originBitmap.getHeight());
                ImageUtils.saveBitmapToGallery(bgContainer.getContext(), bitmap, System.currentTimeMillis() + "");
                // The rating prompt is offered only while the ad notice is not visible.
                if (adNotice.getVisibility() != View.VISIBLE) {
                    ImageUtils.maybeShowStarDialog(ImageChangebgActivity.this);
                }
            }
        });


        //选择不同颜色
        bgOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each preset marks its option, sets its background drawable, puts the cut-out
                // back on photoView and hides any gallery preview so that the preset shows.
                highlightBgOption(ImageChangebgActivity.this, bgOption1);
               bgContainer.setBackgroundResource(R.drawable.change_bg_1);
               photoView.setImageBitmap(originBitmap);
               previewImage.setVisibility(View.GONE);
            }
        });
        bgOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightBgOption(ImageChangebgActivity.this, bgOption2);
                bgContainer.setBackgroundResource(R.drawable.change_bg_2);
                photoView.setImageBitmap(originBitmap);
                previewImage.setVisibility(View.GONE);

            }
        });
        bgOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightBgOption(ImageChangebgActivity.this, bgOption3);
                bgContainer.setBackgroundResource(R.drawable.change_bg_3);
                photoView.setImageBitmap(originBitmap);
                previewImage.setVisibility(View.GONE);
            }
        });
        bgOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightBgOption(ImageChangebgActivity.this, bgOption4);
                bgContainer.setBackgroundResource(R.drawable.change_bg_4);
                photoView.setImageBitmap(originBitmap);
                previewImage.setVisibility(View.GONE);
            }
        });
        bgOption5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightBgOption(ImageChangebgActivity.this, bgOption5);
                bgContainer.setBackgroundResource(R.drawable.change_bg_5);
                photoView.setImageBitmap(originBitmap);
                previewImage.setVisibility(View.GONE);

            }
        });
        //改变背景
        findViewById(R.id.change_bg_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a single-image picker with camera capture; the chosen item comes back to
                // onActivityResult under requestCode.
                Matisse matisse = new Matisse(ImageChangebgActivity.this);
                Set<MimeType> set = MimeType.ofImage();
                SelectionCreator creator = new SelectionCreator(matisse,set,false) ;
                // Picker settings are written to the shared picker spec (SelectionSpec.getInstance()) before
                // starting.
                SelectionSpec.getInstance().countable = true;
                SelectionSpec.getInstance().mediaTypeExclusive = false;
                SelectionSpec.getInstance().capture = true;
                // Camera shots are handed over through the FileProvider authority given here,
                // which has to match the app's declared provider for the capture to open.
                SelectionSpec.getInstance().captureStrategy = new CaptureStrategy(true, "com.mn.idphoto.fileprovider","idphoto");
                creator.maxSelectable(1);
                // The filter is given MakePhotoActivity's photo width and height plus the size cap
                // written here.
                creator.addFilter(new MaxSizeFilter(MakePhotoActivity.photoWidth,MakePhotoActivity.photoHeight,5242880));
                SelectionSpec.getInstance().gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
                SelectionSpec.getInstance().orientation = 1;
                creator.thumbnailScale(0.85f);
                SelectionSpec.getInstance().imageEngine = new GlideImageLoader();
                SelectionSpec.getInstance().onSelectedListener = new ImagePathSelectListener(ImageChangebgActivity.this);
                SelectionSpec.getInstance().originalable = false;
                SelectionSpec.getInstance().originalMaxSize = 10;
                SelectionSpec.getInstance().autoHideToobar = true;
                SelectionSpec.getInstance().onCheckedListener = new ImageChangeResultCallback(ImageChangebgActivity.this);
                SelectionSpec.getInstance().showPreview = false;
                SelectionSpec.getInstance().cropMaxHeight = 4000;
                SelectionSpec.getInstance().cropMaxWidth = 4000;

                // The picker is started only after every spec value above is set, because the
                // picker reads them when it opens.
                creator.forResult(requestCode);

            }
        });

        findViewById(R.id.change_bg_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset gives the same state as tapping bgOption1, and it also hides the preview
                // first.
                previewImage.setVisibility(View.GONE);
                highlightBgOption(ImageChangebgActivity.this, bgOption1);
                bgContainer.setBackgroundResource(R.drawable.change_bg_1);
                photoView.setImageBitmap(originBitmap);
            }
        });
        // If loading fails, originBitmap is null, photoView is cleared and the frame keeps its
        // layout size.
        originBitmap = RemoteSegmentApi.loadBitmap(imagePath);
        photoView.setImageBitmap(originBitmap);
        if(originBitmap != null) {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) bgContainer.getLayoutParams();
            // The frame is four fifths of the screen's short side wide; multiplying before
            // dividing keeps the aspect ratio, e.g. shortSide 1080 gives 864 and a 413×579 bitmap
            // gives 579*864/413 = 1211 after integer truncation.
            containerParams.width = CustomApplication.shortSide*4/5;
            containerParams.height = originBitmap.getHeight()* containerParams.width / originBitmap.getWidth();
            bgContainer.setLayoutParams(containerParams);

            RelativeLayout.LayoutParams photoParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
            // photoView gets the same size, so the cut-out fills the frame that save captures.
            photoParams.width = CustomApplication.shortSide*4/5;
            photoParams.height = originBitmap.getHeight() * photoParams.width / originBitmap.getWidth();
            photoView.setLayoutParams(photoParams);

        }
        // The markers are shown when shouldShowAd allows, then hidden when the stored no-ad date
        // code is greater than the current one; a stored or current code that fails to parse is
        // only logged.
        if (ImageUtils.shouldShowAd(this)) {
            adNotice.setVisibility(View.VISIBLE);
            adBadge.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ImageUtils.getStringPref("key_no_ad", ""))){
            try {
                int noAdMonth = Integer.parseInt(ImageUtils.getStringPref("key_no_ad", ""));
                int month = Integer.parseInt(AiDataUtil.getDateCode());
                if (month < noAdMonth){
                    adNotice.setVisibility(View.GONE);
                    adBadge.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // These two lines hide both markers whatever the checks above chose.
        adNotice.setVisibility(View.GONE);
        adBadge.setVisibility(View.GONE);

        adLoader = new LoadingDialog(this);
        adLoader.locked = true;
        AdSlot adSlot = null;
        // The ad slot is built per UMENG_CHANNEL manifest metadata, with the huawei channel in its
        // own branch.
        if ("huawei".equals(ImageUtils.getMetaDataValue(ImageChangebgActivity.this, "UMENG_CHANNEL"))) {//华为渠道
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_AD_CODE_ID")
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        } else {//其他渠道
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_AD_CODE_ID")
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        }

        // The full-screen video ad loads asynchronously, and FullScreenAdListener gets this
        // activity for its callbacks.
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenAdListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // When the stored ad count exceeds 2 and no date code is stored yet, the current code is
        // saved, so this block runs at most once while that preference stays set; the ad layout is
        // then shown and the animation posted to run on the UI thread after this pass.
        int count = ImageUtils.getIntPref("key_ad_count", 0);
            if (count > 2 && ImageUtils.getStringPref("key_no_ad", "").equals("")) {
                ImageUtils.putStringPref("key_no_ad", AiDataUtil.getDateCode());
                adLayout.setVisibility(View.VISIBLE);
                adLayout.post(new ImageChangeAnimation(this));
            }
    }
}

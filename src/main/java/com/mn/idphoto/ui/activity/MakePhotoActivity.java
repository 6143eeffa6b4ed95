/*
 * Shows a decoded ID photo over a chosen background colour, lets the user swap colours or apply
 * server-side styles, and saves the result to the gallery. The photo's size, spec and base64 data
 * arrive through static fields set before launch. Colour taps restore originalBitmap and clear
 * savedPath. Style taps go to StyleClickListener, which starts MakeStyleTask on a worker thread.
 * That task reads savedPath, styleIds and processing from this activity and posts its results back
 * with runOnUiThread. Saving captures the container view, so the background colour is part of the
 * image. The screen also preloads a full-screen video ad, and in onResume it shows an animation
 * once the ad-count preference passes two.
 */
package com.mn.idphoto.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.lib.shared.util.AppUtils;

import common.core.app.image.codec.BitmapCodec;
import app.ui.dialog.LoadingDialog;
import app.history.MakePhotoFullScreenAdListener;
import app.history.MakePhotoEggAnimTask;
import app.photo.ImageUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.umeng.analytics.MobclickAgent;

public class MakePhotoActivity extends PhotoBaseActivity {
	/**
	 * Target output size in pixels. The save handler and MakeStyleTask scale captures to it, and
	 * onCreate uses its ratio for the on-screen size.
	 */
	public static int photoWidth;
	public static int photoHeight;
	/**
	 * Base64 photo that onCreate decodes into originalBitmap.
	 */
	public static String photoData = "";
	public static int photoSpec;
	public TextView firstTabText;
	public TextView secondTabText;
	public RelativeLayout adLayout;
	public ImageView ivClose;
	/**
	 * Ends the Umeng analytics page session that MobclickAgent.onResume starts in onResume.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 295x413 and spec 25 when either the width or the spec is unset, which also
		// keeps the divisor in the size calculations below non-zero.
		if (MakePhotoActivity.photoWidth == 0 || MakePhotoActivity.photoSpec == 0) {
			MakePhotoActivity.photoWidth = 295;
			MakePhotoActivity.photoHeight = 413;
			MakePhotoActivity.photoSpec = 25;
		}
		setContentView(R.layout.activity_make_photo);
		this.adLayout = (RelativeLayout) findViewById(R.id.layout_ad);
		this.ivClose = (ImageView) findViewById(R.id.iv_close);

		this.photoContainer = (RelativeLayout) findViewById(R.id.photo_container);
		this.photoView = (ImageView) findViewById(R.id.iv_photo);
		this.flRed = (FrameLayout) findViewById(R.id.fl_red);
		this.flBlue = (FrameLayout) findViewById(R.id.fl_blue);
		this.flWhite = (FrameLayout) findViewById(R.id.fl_white);
		this.tvSave = (TextView) findViewById(R.id.tv_save);
		this.btnBack = findViewById(R.id.btn_back);
		this.tvShowAd = (TextView) findViewById(R.id.tv_show_ad);
		this.tvAdHint = (TextView) findViewById(R.id.text_qi_dong_ye);
		this.styleContainer = (LinearLayout) findViewById(R.id.ll_container);
		this.colorLayout = (RelativeLayout) findViewById(R.id.layout_chuanshang);
		this.styleScrollView = (HorizontalScrollView) findViewById(R.id.scrollview_style);
		this.firstTab = (FrameLayout) findViewById(R.id.fl_color);
		this.secondTab = (FrameLayout) findViewById(R.id.fl_style);
		this.firstTabText = (TextView) findViewById(R.id.tv_color);
		this.secondTabText = (TextView) findViewById(R.id.tv_style);
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.photoContainer
				.getLayoutParams();
		// The photo box is half the screen's short side wide and keeps the output's aspect ratio:
		// for shortSide 1080 it is 540 wide and 540*413/295 = 756 tall.
		int containerWidth = CustomApplication.shortSide * 1 / 2;
		containerParams.width = containerWidth;
		containerParams.height = containerWidth * MakePhotoActivity.photoHeight / MakePhotoActivity.photoWidth;
		this.photoContainer.setLayoutParams(containerParams);
		RelativeLayout.LayoutParams photoParams = (RelativeLayout.LayoutParams) this.photoView.getLayoutParams();
		// The image view gets the same size as its container, so the photo fills the box.
		int photoViewWidth = CustomApplication.shortSide * 1 / 2;
		photoParams.width = photoViewWidth;
		photoParams.height = photoViewWidth * MakePhotoActivity.photoHeight / MakePhotoActivity.photoWidth;
		this.photoView.setLayoutParams(photoParams);
		(this.loadingDialog = new LoadingDialog(this)).locked = true;
		this.btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				MakePhotoActivity.this.finish();
			}
		});
		this.tvSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				RelativeLayout container = MakePhotoActivity.this.photoContainer;
				// Capturing the container rather than the bitmap puts the chosen background colour
				// into the saved image, which is then scaled to the output size and named with the
				// current time in milliseconds.
				Bitmap bitmap = ImageUtils.scaleBitmap(ImageUtils.captureView(container), MakePhotoActivity.photoWidth, MakePhotoActivity.photoHeight);
				ImageUtils.saveBitmapToGallery(container.getContext(), bitmap, "" + System.currentTimeMillis());
				// The star prompt count runs only while the ad button is not visible.
				if (MakePhotoActivity.this.tvShowAd.getVisibility() != View.VISIBLE) {
					ImageUtils.maybeShowStarDialog(MakePhotoActivity.this);
				}
			}
		});
		// This tab shows the style strip and hides the colour choices. The next listener does the
		// reverse, and the two swap text colours and backgrounds to mark which tab is active.
		this.firstTab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				MakePhotoActivity.this.firstTabText.setTextColor(MakePhotoActivity.this.getResources().getColor(R.color.text_item_color_select));
				MakePhotoActivity.this.secondTabText.setTextColor(MakePhotoActivity.this.getResources().getColor(R.color.text_item_color_normal));
				MakePhotoActivity.this.secondTabText.setBackgroundResource(R.drawable.radio_title_left);
				MakePhotoActivity.this.firstTabText.setBackgroundResource(0);
				MakePhotoActivity.this.colorLayout.setVisibility(View.GONE);
				MakePhotoActivity.this.styleScrollView.setVisibility(View.VISIBLE);
			}
		});
		this.secondTab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				MakePhotoActivity.this.firstTabText.setTextColor(MakePhotoActivity.this.getResources().getColor(R.color.text_item_color_normal));
				MakePhotoActivity.this.secondTabText.setTextColor(MakePhotoActivity.this.getResources().getColor(R.color.text_item_color_select));
				MakePhotoActivity.this.secondTabText.setBackgroundResource(0);
				MakePhotoActivity.this.firstTabText.setBackgroundResource(R.drawable.radio_title_right);
				MakePhotoActivity.this.colorLayout.setVisibility(View.VISIBLE);
				MakePhotoActivity.this.styleScrollView.setVisibility(View.GONE);
			}
		});
		this.flRed.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				MakePhotoActivity.this.flRed.setBackgroundResource(R.drawable.selected_bg);
				MakePhotoActivity.this.flBlue.setBackgroundResource(0);
				MakePhotoActivity.this.flWhite.setBackgroundResource(0);
				// Each colour button paints the container background and clears savedPath, so the
				// next style request snapshots the new colour. It also restores the unstyled
				// original, which drops any earlier style result.
				MakePhotoActivity.this.photoContainer.setBackgroundColor(Color.parseColor("#ff0000"));
				MakePhotoActivity.this.savedPath = null;
				MakePhotoActivity.this.photoView.setImageBitmap(MakePhotoActivity.this.originalBitmap);
			}
		});
		this.flBlue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				MakePhotoActivity.this.flRed.setBackgroundResource(0);
				MakePhotoActivity.this.flBlue.setBackgroundResource(R.drawable.selected_bg);
				MakePhotoActivity.this.flWhite.setBackgroundResource(0);
				MakePhotoActivity.this.photoContainer.setBackgroundColor(Color.parseColor("#438EDB"));
				MakePhotoActivity.this.savedPath = null;
				MakePhotoActivity.this.photoView.setImageBitmap(MakePhotoActivity.this.originalBitmap);
			}
		});
		this.flWhite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				MakePhotoActivity.this.flRed.setBackgroundResource(0);
				MakePhotoActivity.this.flBlue.setBackgroundResource(0);
				MakePhotoActivity.this.flWhite.setBackgroundResource(R.drawable.selected_bg);
				MakePhotoActivity.this.photoContainer.setBackgroundColor(Color.parseColor("#ffffff"));
				MakePhotoActivity.this.savedPath = null;
				MakePhotoActivity.this.photoView.setImageBitmap(MakePhotoActivity.this.originalBitmap);
			}
		});
		// Child i of the style strip gets index i, which MakeStyleTask uses to pick styleIds[i],
		// so the strip should hold no more children than styleIds has entries.
		int i = 0;
		while (i < this.styleContainer.getChildCount()) {
			this.styleContainer.getChildAt(i).setOnClickListener(new StyleClickListener(this, i));
			i = i + 1;
		}
		// The decoded photo is kept as originalBitmap so colour changes can restore it after a
		// style result has replaced the view's image.
		Bitmap bitmap = BitmapCodec.decodeBase64(MakePhotoActivity.photoData);
		this.originalBitmap = bitmap;
		this.photoView.setImageBitmap(bitmap);
		(this.extraDialog = new LoadingDialog(this)).locked = true;
		if (ImageUtils.shouldShowAd(this)) {
			this.tvShowAd.setVisibility(View.VISIBLE);
			this.tvAdHint.setVisibility(View.VISIBLE);
		}
		// key_no_ad holds a version code that onResume records. The ad button is hidden while the
		// running version is below it (stored 12 and running 11, for example), and a non-numeric
		// value is logged and ignored.
		if (!TextUtils.isEmpty(ImageUtils.getStringPref("key_no_ad", ""))) {
			try {
				int noAdVersion = Integer.parseInt(ImageUtils.getStringPref("key_no_ad", ""));
				if (Integer.parseInt(AppUtils.getVersionCode()) < noAdVersion) {
					this.tvShowAd.setVisibility(View.GONE);
					this.tvAdHint.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		this.tvShowAd.setVisibility(View.GONE);
		this.tvAdHint.setVisibility(View.GONE);
		AdSlot slot;

		slot = "huawei".equals(ImageUtils.getMetaDataValue(this, "UMENG_CHANNEL")) ?
				new AdSlot.Builder()
						.setCodeId("YOUR_AD_CODE_ID")
						.setSupportDeepLink(true)
						.setAdLoadType(TTAdLoadType.PRELOAD)
						.build() : new AdSlot.Builder()
				.setCodeId("YOUR_AD_CODE_ID")
				.setSupportDeepLink(true)
				.setAdLoadType(TTAdLoadType.PRELOAD)
				.build();
		
		// Preloads a full-screen video ad for the slot; the outcome goes to
		// MakePhotoFullScreenAdListener, which is given this activity.
		adNative = TTAdSdk.getAdManager().createAdNative(this);
		adNative.loadFullScreenVideoAd(slot, new MakePhotoFullScreenAdListener(this));
	}
	

	public TTAdNative adNative;
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Needs more than two counted ads, such as a count of 3, and an empty key_no_ad. Storing
		// the version code under that key makes later resumes skip this block while the value
		// stays set.
		if (ImageUtils.getIntPref("key_ad_count", 0) > 2 && ImageUtils.getStringPref("key_no_ad", "").equals("")) { 
			ImageUtils.putStringPref("key_no_ad", AppUtils.getVersionCode()); 
			adLayout.setVisibility(View.VISIBLE);
			// Queues the animation task on the view's message queue, so it runs after this resume
			// callback returns.
			adLayout.post(new MakePhotoEggAnimTask(this));
		}
	}
	public RelativeLayout photoContainer;
	public ImageView photoView;
	public FrameLayout flRed;
	public FrameLayout flBlue;
	public FrameLayout flWhite;
	/**
	 * Server style ids chosen by strip position: child 0 sends 13 and child 3 sends 3.
	 */
	public int[] styleIds = new int[]{13, 15, 19, 3, 14};
	public TextView tvSave;
	public View btnBack;
	public TextView tvShowAd;
	public TextView tvAdHint;
	/**
	 * Set by StyleClickListener before a request thread starts and cleared by MakeStyleTask, so
	 * only one style request runs at a time.
	 */
	public boolean processing = false;
	public LinearLayout styleContainer;
	/**
	 * Shown on a style tap and dismissed by DismissDialogRunnable when the request ends.
	 */
	public LoadingDialog loadingDialog;
	public LoadingDialog extraDialog;
	/**
	 * Absolute path of the PNG snapshot that MakeStyleTask uploads; null means the next style tap
	 * must capture and write a new one.
	 */
	public String savedPath;
	public Bitmap originalBitmap;
	public RelativeLayout colorLayout;
	public HorizontalScrollView styleScrollView;
	public FrameLayout firstTab;
	public FrameLayout secondTab;
}

/*
 * Shows one ID-photo size's details and lets the user take or pick a photo for it. The size entry
 * arrives as the serializable extra "key_id_size". Picking goes through Matisse with request code
 * 22. Taking a photo registers a ShowAlbumAction on ResultBus event 10002 and opens
 * CameraActivity. Picker results, and string paths returned under request code 23, are passed to
 * handleImage. handleImage calls RemoteSegmentApi.segment off the main thread and, when
 * "foreground" is non-empty, hands that value through a static field to the next screen. onCreate
 * also requests one banner ad for NativeAdListener.
 */
package com.mn.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.idphoto.common.network.api.RemoteSegmentApi;
import app.history.EmptyResultCallback;
import app.history.NativeAdListener;
import app.history.PathSelectedListener;
import app.history.SizeSelectCallback;
import app.history.ToastRunnable;
import app.ui.dialog.LoadingDialog;
import app.photo.GlideImageLoader;
import app.photo.ImageUtils;
import app.photo.MaxSizeFilter;
import app.photo.SizeTable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.ui.action.ActionContext;
import app.ui.action.ActionHolder;
import app.ui.action.ShowAlbumAction;
import app.core.bus.ResultBus;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.umeng.analytics.MobclickAgent;
import com.zero.magicshow.activity.CameraActivity;

import app.idphoto.util.AiDataUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 证件照代码
 */
public class SizeDetailActivity extends PhotoBaseActivity {
    /**
     * The size being shown, read from the Intent in onCreate and used for both labels.
     */
    public SizeTable.Entry size;
    public TextView nameView;
    public TextView sizeInfoView;
    public TextView takePhotoButton;
    public TextView pickPhotoButton;
    public FrameLayout topAdContainer;
    public TTNativeExpressAd adView;
    public FrameLayout bottomAdContainer;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Posts a ToastRunnable to the UI thread, so this can be called from any thread, including a
     * background one.
     */
    public static void showToast(final SizeDetailActivity sizeDetailActivity, String message) {
        sizeDetailActivity.runOnUiThread(new ToastRunnable(sizeDetailActivity, message));
    }

    /**
     * A null path shows a toast and returns before any dialog or request. Otherwise a loading
     * dialog covers the request: segment runs on an io thread and its result is handled on the
     * main thread. type goes to segment unchanged. jumpChangeBg picks the next screen: true opens
     * ImageChangebgActivity and false opens MakePhotoActivity.
     */
    public final void handleImage(String path, int type, boolean jumpChangeBg) {
        if (path == null) {
            runOnUiThread(new ToastRunnable(SizeDetailActivity.this, "请选择照片"));
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Only onNext is emitted and onCompleted is never called. An exception thrown
                // inside segment is routed to onError.
                subscriber.onNext(RemoteSegmentApi.segment(path, type));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog is dismissed and no message is shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(String data) {
                loadingDialog.dismiss();
                // A null body gets the same network-error toast as unparseable JSON below.
                if (data != null) {
                    try {
                        JSONObject response = new JSONObject(data);
                        // optString returns "" for a missing key, so an absent "foreground" and an
                        // empty one both end at the toast below.
                        if (!response.optString("foreground").equals("")) {
                            if (jumpChangeBg) {
                                Intent intent = new Intent(SizeDetailActivity.this, ImageChangebgActivity.class);
                                // The result travels through a static field, not the Intent, so it
                                // is set before startActivity. The return stops the code from also
                                // opening MakePhotoActivity.
                                ImageChangebgActivity.imagePath = response.optString("foreground");
                                startActivity(intent);
                                return;
                            }
                            Intent intent = new Intent(SizeDetailActivity.this, MakePhotoActivity.class);
                            MakePhotoActivity.photoData = response.optString("foreground");
                            startActivity(intent);
                            return;
                        }
                        SizeDetailActivity.showToast(SizeDetailActivity.this, "未检测到头像");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SizeDetailActivity.showToast(SizeDetailActivity.this, "网络错误");
                    }
                } else {
                    SizeDetailActivity.showToast(SizeDetailActivity.this, "网络错误");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored for every request code.
        if (data == null) {
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            ArrayList<Item> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                handleImage(mSelected.get(0).path, 204,false);
            }
        } else if (requestCode == 23 && resultCode == RESULT_OK) {
            // Code 23 returns plain paths under "out_put_path". As with 22, only the first path is
            // sent.
            ArrayList<String> mSelected = data.getStringArrayListExtra("out_put_path");
            if (mSelected != null && mSelected.size() > 0) {
                handleImage(mSelected.get(0), 204,false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        this.topAdContainer = (FrameLayout) findViewById(R.id.ad_top_container);
        this.sizeInfoView = (TextView) findViewById(R.id.size_info);
        this.takePhotoButton = (TextView) findViewById(R.id.take_photo);
        this.pickPhotoButton = (TextView) findViewById(R.id.pick_photo);
        this.nameView = (TextView) findViewById(R.id.size_name);
        this.bottomAdContainer = (FrameLayout) findViewById(R.id.ad_bottom_container);
        // The launching Intent must carry a SizeTable.Entry under "key_id_size". Without it, size
        // is null and the next line throws.
        this.size = (SizeTable.Entry) getIntent().getSerializableExtra("key_id_size");
        this.nameView.setText(this.size.label);
        // Builds three lines: pixel size as low x high px, print size as minSize*maxSize mm, and a
        // fixed jpg format. For example, low 295, high 413, minSize 25 and maxSize 35 give
        // "295x413px" and "25*35mm" after their labels.
        this.sizeInfoView.setText(new StringBuilder().append("像素大小：").append(this.size.low).append("x").append(this.size.high).append("px").append("\n").append("冲印尺寸：").append(this.size.minSize).append("*").append(this.size.maxSize).append("mm").append("\n").append("图片格式：jpg").toString());
        this.takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(SizeDetailActivity.this);
                String[] permissions = {"android.permission.CAMERA"};
                rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable e) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                    }

                    // The granted flag is ignored, and the permission is checked again directly.
                    // If CAMERA is still denied, it is requested once more with code 1; otherwise
                    // the camera flow starts.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ActionHolder actionHolder = ActionHolder.INSTANCE;
                        Activity activity = SizeDetailActivity.this;
                        SizeSelectCallback callback = new SizeSelectCallback(SizeDetailActivity.this);
                        // ActionContext bundles the shared ActionHolder, this screen and a
                        // SizeSelectCallback. ShowAlbumAction receives both the holder and this
                        // context.
                        ActionContext resultHandler = new ActionContext(actionHolder, activity, callback);
                        if (activity != null) {
                            if (PermissionChecker.checkSelfPermission(activity, "android.permission.CAMERA") == PermissionChecker.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1);
                            } else {
                                // wait for the camera result on event 10002, then open the camera
                                ResultBus.getInstance().remove(10002);
                                ResultBus.getInstance().register(10002, new ShowAlbumAction(actionHolder, resultHandler));
                                activity.startActivity(new Intent(activity, CameraActivity.class));
                            }
                        }
                    }
                });
            }
        });
        this.pickPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(SizeDetailActivity.this);
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable e) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    // As with the camera button, this runs whatever the grant result was,
                    // configuring Matisse and launching it. SelectionSpec.getInstance() is a
                    // shared singleton, so every value set here stays in it for later Matisse
                    // selections in the process.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        SizeDetailActivity activity = SizeDetailActivity.this;
                        Matisse matisse = new Matisse(activity);
                        Set<MimeType> mimeTypes = MimeType.ofImage();
                        SelectionCreator creator = new SelectionCreator(matisse, mimeTypes, false);
                        SelectionSpec spec = SelectionSpec.getInstance();
                        spec.countable = true;
                        spec.showPreview = false;
                        spec.capture = true;
                        spec.captureStrategy = new CaptureStrategy(true, "com.mn.idphoto.fileprovider", "idphoto");
                        creator.maxSelectable(1);
                        // Both the filter and the crop aspect read MakePhotoActivity's static
                        // photoWidth and photoHeight, so those must hold the target size before
                        // this tap.
                        creator.addFilter(new MaxSizeFilter(MakePhotoActivity.photoWidth, MakePhotoActivity.photoHeight, 5242880));
                        spec.gridExpectedSize = SizeDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.key_grid_expected_size);
                        spec.orientation = 1;
                        creator.thumbnailScale(0.85f);
                        spec.imageEngine = new GlideImageLoader();
                        spec.onSelectedListener = new PathSelectedListener(SizeDetailActivity.this);
                        spec.originalable = false;
                        spec.originalMaxSize = 10;
                        spec.autoHideToobar = true;
                        spec.cropAspectX = MakePhotoActivity.photoWidth;
                        spec.cropAspectY = MakePhotoActivity.photoHeight;
                        spec.onCheckedListener = new EmptyResultCallback(SizeDetailActivity.this);
                        spec.cropMaxHeight = 2000;
                        spec.cropMaxWidth = 2000;
                        // Request code 22 is the one onActivityResult matches.
                        creator.forResult(22);
                    }
                });
            }
        });
        // The ad's accepted width is the screen width minus 14 dp. Its accepted height is 0.
        float expressViewWidth = CustomApplication.screenWidth - ImageUtils.dpToPx(14.0f);
        float expressViewHeight = 0f;
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setAdLoadType(TTAdLoadType.PRELOAD).build();
        // The RuntimeException propagates out of onCreate unless AiDataUtil.sdkInitialized was set
        // beforehand.
        if (!AiDataUtil.sdkInitialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        // The banner result is delivered to a NativeAdListener built with this activity.
        TTAdSdk.getAdManager().createAdNative(getApplicationContext()).loadBannerExpressAd(adSlot, new NativeAdListener(this));
    }
}

/*
 * Drives a home screen: initData wires each tile to its screen, initView creates the loading
 * dialog, and onActivityResult sends a captured image to a recognition parser chosen by the result
 * code. Every tile except the VIP one first needs camera plus both storage permissions and asks
 * for all three through a dialog when any is missing. Six scan and translate tiles share
 * lastClickTime, so launches less than a second apart are dropped. A background task stores a
 * fetched number under the ad_show preference, onResume turns the stored key_no_ad value into the
 * VIP tile's state, and startRotateAnimation with Refresher keeps a badge wobbling.
 */
package com.mn.idphoto.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.history.loader.IndexRefreshRunnable;
import app.idphoto.util.AiDataUtil;

import butterknife.BindView;

import app.photo.GlideImageLoader;
import app.photo.ImageUtils;
import app.photo.MaxSizeFilter;
import app.photo.OcrHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.MessageDialog;

import com.baidu.idcardquality.IDcardQualityProcess;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.model.AiDataParser;
import com.mn.idphoto.model.BaiduFaceParser;
import com.mn.idphoto.model.BaiduImageParser;
import com.mn.idphoto.model.TencentAiParser;
import com.mn.idphoto.ui.activity.EggInfoActivity;
import com.mn.idphoto.ui.activity.GuideUserActivity;
import com.mn.idphoto.ui.activity.MakePhotoActivity;
import com.mn.idphoto.ui.activity.SearchListActivity;
import com.mn.idphoto.ui.activity.TranslateActivity;
import com.mn.idphoto.ui.activity.scan.PhoneScannerActivity;
import com.mn.idphoto.ui.activity.scan.ScanAnimalActivity;
import com.mn.idphoto.ui.activity.scan.ScanFaceScoreActivity;
import com.mn.idphoto.ui.activity.scan.ScanGeneralTextActivity;
import com.mn.idphoto.ui.activity.scan.ScanPlantActivity;
import com.mn.idphoto.ui.base.BaseFragment;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexFragment extends BaseFragment {

    /**
     * Time of the last accepted launch from the six scan and translate tiles, in milliseconds from
     * System.currentTimeMillis. It starts at 0, so the first tap always passes the gap test.
     * Because it is shared, tapping face at 10,000 and then plant at 10,600 drops the plant tap
     * (600 is not above 1000).
     */
    public long lastClickTime;

    @BindView(R.id.tv_typeText)
    public TextView tvTypeText;
    @BindView(R.id.rl_vip)
    public RelativeLayout rlVip;
    @BindView(R.id.rl_idphoto)
    public RelativeLayout rlIdphoto;
    @BindView(R.id.tv_vip_link)
    public TextView tvVipLink;
    @BindView(R.id.tv_vip_title)
    public TextView tvVipTitle;
    @BindView(R.id.iv_timeLimit)
    public ImageView ivTimeLimit;

    @BindView(R.id.tv_translate)
    public TextView tvTranslate;
    @BindView(R.id.tv_face)
    public TextView tvFace;
    @BindView(R.id.tv_plant)
    public TextView tvPlant;
    @BindView(R.id.tv_animal)
    public TextView tvAnimal;
    @BindView(R.id.tv_phoneScanner)
    public TextView tvPhoneScanner;
    @BindView(R.id.rl_photobg)
    public RelativeLayout rlPhotobg;

    public static final int DEFAULT_TYPE = 0;
    /**
     * onActivityResult shows this dialog and hands it to the parsers, so it has to exist before
     * any result arrives.
     */
    public LoadingDialog progressDialog;

    @Override
    public void initListener() {
    }

    /**
     * Stays true unless onResume finds a stored key_no_ad value above the current stamp. The VIP
     * tile opens the guide screen while it is true and the privilege screen while it is false.
     */
    public boolean isFreeMode = true;

    @Override
    public void initView() {
        progressDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        // Starts the first wobble. Later runs come from the Refresher installed as the animation's
        // stop listener, not from further calls here.
        startRotateAnimation();
        // The photo background tile opens an image picker limited to one image, with camera
        // capture turned on, and requests result code 25.
        rlPhotobg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AiDataUtil.isFastClick is checked before any permission test, so a repeated tap
                // returns without touching permissions or dialogs.
                if (AiDataUtil.isFastClick())
                    return;

                // All three permissions must already be granted. If even one is missing, the else
                // branch asks for all three together.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Matisse matisse = new Matisse(getActivity());
                    final Set<MimeType> mimeTypes = MimeType.ofImage();
                    SelectionCreator creator = new SelectionCreator(matisse, mimeTypes, false);

                    // configure the picker spec, then open it
                    SelectionSpec spec = SelectionSpec.getInstance();
                    // spec comes from SelectionSpec.getInstance(), and the creator's calls
                    // (maxSelectable, addFilter, thumbnailScale) and these direct field writes
                    // form one configuration. All of them have to be done before forResult(25)
                    // opens the picker.
                    spec.countable = true;
                    spec.showPreview = false;
                    spec.capture = true;
                    spec.captureStrategy = new CaptureStrategy(true, "com.mn.idphoto.fileprovider", "idphoto");
                    creator.maxSelectable(1);
                    // MaxSizeFilter receives the photo width and height from MakePhotoActivity
                    // and, as its third argument, 5 * 1024 * 1024 = 5,242,880.
                    creator.addFilter(new MaxSizeFilter(MakePhotoActivity.photoWidth, MakePhotoActivity.photoHeight, 5 * 1024 * 1024));
                    spec.gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
                    spec.orientation = 1;
                    creator.thumbnailScale(0.85f);
                    spec.imageEngine = new GlideImageLoader();
                    spec.onSelectedListener = new OnSelectedListener() {
                        @Override
                        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                            String s = "onSelected: pathList=" + pathList;
                        }
                    };
                    spec.originalable = false;
                    spec.originalMaxSize = 10;
                    spec.autoHideToobar = true;
                    spec.cropAspectX = 0;
                    spec.cropAspectY = 0;
                    spec.onCheckedListener = new OnCheckedListener() {
                        @Override
                        public void onCheck(boolean isResult) {
                        }
                    };
                    spec.cropMaxWidth = 2000;
                    spec.cropMaxHeight = 2000;
                    // Opens the picker with request code 25. onActivityResult dispatches on the
                    // result code, not on this request code, so a picker result starts a parser
                    // only if its result code falls in one of the ranges checked there.
                    creator.forResult(25);
                } else {
                    // In the denied case the tap only shows the dialog. onConfirm asks for camera,
                    // read and write storage at once under request code 801, and onCancel does
                    // nothing, so the tap is simply dropped.
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }

            }
        });
        rlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile has neither a fast-click nor a permission check. Its target depends
                // only on isFreeMode as onResume last set it.
                if (isFreeMode)
                    startActivity(new Intent(getActivity(), GuideUserActivity.class));
                else
                    startActivity(new Intent(getActivity(), EggInfoActivity.class));
            }
        });
        // The ID photo tile checks only isFastClick and the three permissions before opening
        // SearchListActivity. It skips the shared one-second window, so lastClickTime is neither
        // read nor changed here.
        rlIdphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiDataUtil.isFastClick())
                    return;

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), SearchListActivity.class));
                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }


            }
        });
        ((View) tvTranslate.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached to the TextView's parent, so the whole cell responds to
                // taps. The tile is guarded twice: isFastClick first, then the shared one-second
                // window once the permissions pass.
                if (AiDataUtil.isFastClick())
                    return;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    long time = System.currentTimeMillis();

                    // The test is strictly greater than 1000, so a tap exactly 1000 ms after the
                    // last accepted one is still ignored. Only an accepted tap moves lastClickTime
                    // forward.
                    if ((time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        startActivity(new Intent(getActivity(), TranslateActivity.class));
                    }

                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }
            }
        });


        ((View) tvTypeText.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiDataUtil.isFastClick())
                    return;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    long time = System.currentTimeMillis();

                    if ((time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        Intent intent = new Intent(getActivity(), ScanGeneralTextActivity.class);
                        // outputFilePath tells the scan screen where its capture goes.
                        // onActivityResult later rebuilds a path with getPicFile instead of
                        // reading one from the returned intent, so both sides rely on getPicFile
                        // naming one file.
                        intent.putExtra("outputFilePath", ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath());
                        intent.putExtra("contentType", "smartType");
                        intent.putExtra("type_select", 1);
                        // Request code 1 matches type_select 1. The face, plant, animal and
                        // scanner tiles pair 2, 4, 5 and 8 the same way.
                        startActivityForResult(intent, 1);
                    }

                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }
            }
        });


        ((View) tvFace.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiDataUtil.isFastClick())
                    return;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    long time = System.currentTimeMillis();

                    if ((time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        Intent intent = new Intent(getActivity(), ScanFaceScoreActivity.class);
                        // getPicFile gets the application context here and in the text tile, but
                        // the activity in the plant, animal and scanner tiles. onActivityResult
                        // builds imgPath from the application context.
                        intent.putExtra("outputFilePath", ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath());
                        intent.putExtra("contentType", "smartType");
                        intent.putExtra("type_select", 2);
                        startActivityForResult(intent, 2);
                    }

                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }
            }
        });
        ((View) tvPlant.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiDataUtil.isFastClick())
                    return;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    long time = System.currentTimeMillis();

                    if ((time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        Intent intent = new Intent(getActivity(), ScanPlantActivity.class);
                        intent.putExtra("outputFilePath", ImageUtils.getPicFile(getActivity()).getAbsolutePath());
                        // contentType is general for plant and animal and smartType for text and
                        // face.
                        intent.putExtra("contentType", "general");
                        intent.putExtra("type_select", 4);
                        startActivityForResult(intent, 4);
                    }
                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }
            }
        });
        ((View) tvAnimal.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiDataUtil.isFastClick())
                    return;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    long time = System.currentTimeMillis();

                    if ((time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        Intent intent = new Intent(getActivity(), ScanAnimalActivity.class);
                        intent.putExtra("outputFilePath", ImageUtils.getPicFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "general");
                        intent.putExtra("type_select", 5);
                        startActivityForResult(intent, 5);
                    }
                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }
            }
        });
        ((View) tvPhoneScanner.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiDataUtil.isFastClick())
                    return;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    long time = System.currentTimeMillis();

                    if ((time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        Intent intent = new Intent(getActivity(), PhoneScannerActivity.class);
                        intent.putExtra("outputFilePath", ImageUtils.getPicFile(getActivity()).getAbsolutePath());
                        // The phone scanner tile sends no contentType extra, only the output path
                        // and type_select 8.
                        intent.putExtra("type_select", 8);
                        startActivityForResult(intent, 8);
                    }
                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity(), "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                }
            }
        });

        // load the remote ad switch in the background
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Nothing is fetched when the network check reports it blocked, so ad_show
                    // keeps whatever value was stored before.
                    if (!AiDataUtil.isNetworkBlocked(getActivity())) {
                        // A reply that is not a plain decimal integer makes parseInt throw. The
                        // catch below prints the error and nothing is stored. The same happens for
                        // a failed fetch.
                        int adType = Integer.parseInt(AiDataUtil.fetchUrl("https://www.config.example/config/idphoto/adnew"));
                        ImageUtils.putIntPref("ad_show", adType);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            // The work runs on the io scheduler. The source never emits an item, completes or
            // errors, so these main-thread callbacks have nothing to handle.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }


    // wobbles the time-limit badge back and forth
    public final void startRotateAnimation() {
        // One builder is registered in viewAnimator.animationList, and one rotation ObjectAnimator
        // is added for each view in builder.views, which here is only ivTimeLimit.
        View[] views = new View[1];
        views[0] = ivTimeLimit;
        ViewAnimator viewAnimator = new ViewAnimator();
        AnimationBuilder builder = new AnimationBuilder(viewAnimator, views);
        viewAnimator.animationList.add(builder);
        // Keyframes in degrees: swings of 10, 6 and then 3 each way, ending at 0 so the badge
        // comes to rest level. ObjectAnimator spaces the eight values evenly, which gives seven
        // legs of about 800 / 7 ≈ 114 ms each.
        float[] values = {0.0F, 10.0F, -10.0F, 6.0F, -6.0F, 3.0F, -3.0F, 0.0F};
        View[] targets = builder.views;
        for (View view : targets) {
            builder.animatorList.add(ObjectAnimator.ofFloat(view, "rotation", values));
        }
        ViewAnimator animator = builder.viewAnimator;
        animator.duration = 800L;
        animator.start();
        // Installing Refresher as the stop listener is what chains each finished wobble to the
        // next delayed run.
        builder.viewAnimator.stopListener = new Refresher(this);
    }

    /**
     * The wobble's stop listener: after a pause the badge wobbles again.
     */
    public static class Refresher implements AnimationListener.Stop {
        /**
         * A plain strong reference to the fragment, used only to reach ivTimeLimit when the wobble
         * stops.
         */
        public final IndexFragment outer;

        public Refresher(IndexFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onStop() {
            // postDelayed on the badge view runs IndexRefreshRunnable on the main thread 2000 ms
            // after the 800 ms wobble stops.
            outer.ivTimeLimit.postDelayed(new IndexRefreshRunnable(this), 2000L);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent skips everything, including the network check and every parser.
        if (intent != null) {
            // The image path is rebuilt here from the application context rather than taken from
            // the intent's extras.
            String imgPath = ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath();
            // A blocked or unavailable network ends the method after the toast, before any dialog
            // is shown, so no parser runs offline.
            if (AiDataUtil.isNetworkBlocked(getActivity()) || !AiDataUtil.isNetworkAvailable(getActivity())) {
                ImageUtils.showToast("网络好像断掉了，请检查～");
                return;
            }
            // The ranges checked below don't overlap, so at most one parser runs. For example, 1
            // reaches OcrHelper, 5 reaches scanText, 202 reaches scanFace, 104 reaches scanImage,
            // and 150 or -1 reaches nothing.
            if (resultCode == 1) {//ocr
                progressDialog.show();
                OcrHelper.recognizeImage(getActivity(), ImageUtils.getPicFile(getActivity()).getAbsolutePath(), new OcrHelper.OcrCallback() {
                    @Override
                    public void onResult(String s) {
                        // The OCR callback dismisses the dialog itself and then passes the
                        // recognized text to AiDataParser.toResult with type 1.
                        progressDialog.dismiss();
                        AiDataParser.toResult(1, s);
                    }
                });
            } else if (resultCode >= 0 && resultCode <= 9) {
                // This covers 0 and 2 through 9, because 1 was taken by the branch above.
                progressDialog.show();
                // TencentAiParser receives progressDialog along with the result code. This method
                // never dismisses the dialog on this path, and the same holds for the two Baidu
                // paths below.
                TencentAiParser.scanText(imgPath, progressDialog,resultCode);
            }
            // Face scanning handles only result codes 201, 202 and 203, and passes the code on so
            // the parser can tell them apart.
            if (resultCode == 201 || resultCode == 202 || resultCode == 203) {
                progressDialog.show();
                BaiduFaceParser.scanFace(getActivity(), imgPath, progressDialog,resultCode);
            }

            // Codes 100 through 108 inclusive, nine values, go to BaiduImageParser together with
            // the shared dialog.
            if (resultCode >= 100 && resultCode <= 108) {
                progressDialog.show();
                BaiduImageParser.scanImage(getActivity(), imgPath, progressDialog,resultCode);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        IDcardQualityProcess.getInstance().releaseModel();//这里内部进行初始化资源释放。
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 801) return;
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing changes when key_no_ad is empty or unset. The VIP tile keeps its layout
        // visibility and isFreeMode keeps its last value.
        if (!TextUtils.isEmpty(ImageUtils.getStringPref("key_no_ad", ""))) {
            try {
                // The tile is made visible before any parsing, so it stays shown even if the
                // values below fail to parse.
                rlVip.setVisibility(View.VISIBLE);
                String key = ImageUtils.getStringPref("key_no_ad", "");
                // Both the stored key and AiDataUtil.getCurrentStamp() must parse as int. A stored
                // 20 against a current 15 gives 15 < 20 and turns on the privilege state. Equal
                // values, or a current stamp above the stored one, fall to the free-mode branch.
                int vipFlag = Integer.parseInt(key);
                int newVipFlag = Integer.parseInt(AiDataUtil.getCurrentStamp());
                if (newVipFlag < vipFlag) {
                    isFreeMode = false;
                    tvVipTitle.setText("您已获得彩蛋特权");
                    tvVipLink.setText("查看特权");
                    ivTimeLimit.setVisibility(View.GONE);
                } else {
                    isFreeMode = true;
                    tvVipTitle.setText("领取彩蛋入口");
                    tvVipLink.setText("免费去水印");
                    ivTimeLimit.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A NumberFormatException from either parse ends up here. The titles, the badge
                // and isFreeMode then keep whatever they had before this resume.
                e.printStackTrace();
            }
        }
    }
}

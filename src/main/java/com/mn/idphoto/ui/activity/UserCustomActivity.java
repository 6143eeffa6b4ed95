/*
 * Member-area menu that sends each tile to a document, scanning or code tool screen. Most handlers
 * share one lastClickTime, so a tap on any debounced tile blocks taps on the others for one
 * second. The four conversion tiles also require the stored VIP flag to equal "1" and otherwise
 * show a reward dialog. Tools that use files first check storage permission, and when it is
 * missing an explanatory dialog's confirm requests it with code 801. Scanned QR text comes back
 * through onActivityResult under request code 1000, and permission outcomes reach
 * onRequestPermissionsResult, which only reacts to a denial.
 */
package com.mn.idphoto.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.ui.dialog.MessageDialog;
import app.ui.dialog.VipRewardDialog;
import app.photo.ImageUtils;

import com.king.zxing.CaptureActivity;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.activity.scan.CetsActivity;
import com.mn.idphoto.ui.activity.scan.ImageToPdfActivity;
import com.mn.idphoto.ui.base.BaseActivity;

/**
 * @description:  会员专区
 */
public class UserCustomActivity extends BaseActivity {

    // 上次点击时间，用于防止重复点击
    public long lastClickTime;
    /**
     * Each bound view below gets its click handler in initListeners; none of them is touched
     * anywhere else in this class.
     */
    @BindView(R.id.rl_image_to_pdf)
    public RelativeLayout rlImageToPdf;
    @BindView(R.id.rl_pdf_to_image)
    public RelativeLayout rlPdfToImage;
    @BindView(R.id.rl_excel_to_image)
    public RelativeLayout rlExcelToImage;
    @BindView(R.id.rl_html_to_pdf)
    public RelativeLayout rlHtmlToPdf;
    @BindView(R.id.tv_history)
    public TextView tvHistory;
    @BindView(R.id.rl_cets)
    public RelativeLayout rlCets;
    @BindView(R.id.rl_code)
    public RelativeLayout rlCode;
    @BindView(R.id.rl_code_design)
    public RelativeLayout rlCodeDesign;
    @BindView(R.id.rl_id)
    public RelativeLayout rlID;



    @Override
    public void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History opens with no VIP, debounce or permission check.
                startActivity(new Intent(UserCustomActivity.this, HistoryActivity.class));
            }
        });

        rlImageToPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VIP check runs before the debounce, so a non-member tap shows the dialog
                // every time and leaves lastClickTime unchanged. Only the exact string "1" counts
                // as a member, and the empty default applies when the preference is unset.
                if (!"1".equals(ImageUtils.getStringPref("key_vip_status", ""))) {
                    VipRewardDialog vipRewardDialog = new VipRewardDialog(UserCustomActivity.this);
                    vipRewardDialog.show();
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // lastClickTime starts at 0, so the first tap always passes. Example: after a tap
                // at 5000, a tap at 5600 gives 600, which is not above 1000, so it is ignored. A
                // tap at 6100 gives 1100, so it proceeds and becomes the new reference.
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    Intent intent = new Intent(UserCustomActivity.this, ImageToPdfActivity.class);
                    // The output path comes from ImageUtils.getPicFile on the application
                    // instance, and type_select 8 matches the request code. onActivityResult has
                    // no case for 8, so whatever this screen returns is dropped here.
                    intent.putExtra("outputFilePath",
                            ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath());
                    intent.putExtra("type_select", 8);
                    startActivityForResult(intent, 8);
                }
            }
        });


        rlPdfToImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!"1".equals(ImageUtils.getStringPref("key_vip_status", ""))) {
                    VipRewardDialog vipRewardDialog = new VipRewardDialog(UserCustomActivity.this);
                    vipRewardDialog.show();
                    return;
                }
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;

                    // Read and write storage must both be granted. If either is missing, the
                    // dialog path runs and nothing opens. The permission callback does not
                    // relaunch the tool, so the user has to tap again after granting.
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActivity(new Intent(UserCustomActivity.this, PDFToImageActivity.class));
                    } else {
                        MessageDialog messageDialog = new MessageDialog(UserCustomActivity.this, "为了读取您的文档数据，我们需要申请获取您的读写存储卡权限。");
                        messageDialog.show();
                        // onConfirm asks for both storage permissions under code 801; cancelling
                        // leaves everything as it was.
                        messageDialog.listener = new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(UserCustomActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                    }
                }
            }
        });


        // Same VIP, debounce and storage sequence as the PDF tile, ending at ExcelToImageActivity.
        rlExcelToImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!"1".equals(ImageUtils.getStringPref("key_vip_status", ""))) {
                    VipRewardDialog vipRewardDialog = new VipRewardDialog(UserCustomActivity.this);
                    vipRewardDialog.show();
                    return;
                }
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActivity(new Intent(UserCustomActivity.this, ExcelToImageActivity.class));
                    } else {

                        MessageDialog messageDialog = new MessageDialog(UserCustomActivity.this, "为了读取您的文档数据，我们需要申请获取您的读写存储卡权限。");
                        messageDialog.show();
                        messageDialog.listener = new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(UserCustomActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                    }
                }
            }
        });


        // Same sequence again, ending at HtmlToPdfActivity.
        rlHtmlToPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!"1".equals(ImageUtils.getStringPref("key_vip_status", ""))) {
                    VipRewardDialog vipRewardDialog = new VipRewardDialog(UserCustomActivity.this);
                    vipRewardDialog.show();
                    return;
                }
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActivity(new Intent(UserCustomActivity.this, HtmlToPdfActivity.class));
                    } else {

                        MessageDialog messageDialog = new MessageDialog(UserCustomActivity.this, "为了读取您的文档数据，我们需要申请获取您的读写存储卡权限。");
                        messageDialog.show();
                        messageDialog.listener = new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(UserCustomActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                    }
                }
            }
        });

        // No VIP or storage check here; it only shares the debounce. It starts CetsActivity with
        // request code 9, which onActivityResult also ignores.
        rlCets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;

                    Intent intent = new Intent(UserCustomActivity.this, CetsActivity.class);
                    intent.putExtra("outputFilePath",
                            ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath());
                    intent.putExtra("type_select", 9);
                    startActivityForResult(intent, 9);
                }
            }
        });

        rlCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    // Permissions are checked in two stages: storage first, through the
                    // explanatory dialog, then camera. When storage is granted but camera is not,
                    // code 800 is requested without a dialog and the handler returns. A further
                    // tap is then needed to open the scanner.
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(UserCustomActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(UserCustomActivity.this, Manifest.permission.CAMERA)) {
                            ActivityCompat.requestPermissions(UserCustomActivity.this, new String[]{Manifest.permission.CAMERA}, 800);
                            return;
                        }
                        Intent intent = new Intent(UserCustomActivity.this, CaptureActivity.class);
                        // 1000 is the only request code onActivityResult acts on; it reads the
                        // decoded text from the returned intent.
                        startActivityForResult(intent, 1000);
                    } else {

                        // Confirming requests only the two storage permissions. The camera is
                        // asked for on a later tap, once storage is granted.
                        MessageDialog messageDialog = new MessageDialog(UserCustomActivity.this, "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                        messageDialog.show();
                        messageDialog.listener = new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(UserCustomActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                    }
                }
            }
        });


        rlCodeDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler and the next skip both the VIP check and the debounce, so quick
                // repeated taps can each start an activity.
                if (PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(UserCustomActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(UserCustomActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startActivity(new Intent(UserCustomActivity.this, CodeDesignActivity.class));
                } else {
                    MessageDialog messageDialog = new MessageDialog(UserCustomActivity.this, "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(UserCustomActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                }
            }
        });

        // Same storage-only gate as the code-design tile, opening HouseIdActivity.
        rlID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (      PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(UserCustomActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        &&
                        PackageManager.PERMISSION_GRANTED ==
                                ContextCompat.checkSelfPermission(UserCustomActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startActivity(new Intent(UserCustomActivity.this,HouseIdActivity.class));
                } else {
                    MessageDialog messageDialog = new MessageDialog(UserCustomActivity.this, "为了拍照与读写您的图片，我们需要申请获取您的相机权限与读写存储卡权限。");
                    messageDialog.show();
                    messageDialog.listener = new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(UserCustomActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                }
            }
        });

    }

    /**
     * 二维码识别回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK, and results with no intent, are dropped before the request
        // code is looked at.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            //二维码
            case 1000:
                // The scanner returns its text in SCAN_RESULT. A null or empty result opens
                // nothing; otherwise the text is forwarded as code_result.
                String result = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(result)) {
                    Intent intent = new Intent(this, CodeResultActivity.class);
                    intent.putExtra("code_result", result);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked. For 801, which asks for read and write
        // together, the read result alone decides whether the file_error toast appears. An empty
        // array, as from an interrupted request, counts as denied. Granting does nothing further.
        switch (requestCode) {
            case 800:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(getApplicationContext(), R.string.camera_error,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 801:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(getApplicationContext(), R.string.file_error,
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * initViews, loadData and initData are empty; all setup for this screen happens in
     * initListeners.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_user;
    }

    @Override
    public void initData() {

    }
}

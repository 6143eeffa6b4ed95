/*
 * Shows an editable card-like view of a person's name, sex, ID number, address and photo, and
 * fills it from a camera scan. Tapping the camera text opens ScanHouseIdActivity with an output
 * path. onActivityResult then checks the network and starts LogoBitmapTask on a new thread with a
 * path from ImageUtils.getPicFile. When the scanner returns result code 3, it also sends the image
 * to TencentAiParser and writes the recognized fields into the views. The address line in
 * tvAdressDetail is rebuilt from two text boxes and two picker dialogs whenever one of them
 * changes. onResume reapplies the options saved by IdSettingsActivity (which parts show, card and
 * photo sizes, card background), and onPause stores the title.
 */
package com.mn.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.idphoto.util.AiDataUtil;

import app.history.ScreenshotSaveClickListener;
import app.history.ExportPdfClickListener;
import app.history.DismissClickListener;
import app.history.PopupDismissListener;
import app.history.LogoBitmapTask;
import app.ui.dialog.FloorPickerDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.UnitDialog;
import app.photo.callback.ResultCallback;
import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.model.AiDataParser;
import com.mn.idphoto.model.TencentAiParser;
import com.mn.idphoto.ui.activity.scan.ScanHouseIdActivity;
import com.mn.idphoto.ui.base.BaseActivity;

import org.json.JSONObject;

public class HouseIdActivity extends BaseActivity {

    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.tv_export)
    public TextView tvExport;
    @BindView(R.id.rl_id_part)
    public RelativeLayout rlIdPart;
    @BindView(R.id.et_name)
    public TextView etName;
    @BindView(R.id.tv_id_code)
    public TextView tvIDCode;
    @BindView(R.id.et_id_code)
    public TextView etIDCode;
    @BindView(R.id.et_sex)
    public TextView etSex;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.et_adress)
    public EditText etAdress;
    @BindView(R.id.tv_adress_detail)
    public TextView tvAdressDetail;
    @BindView(R.id.et_room_num)
    public EditText etRoomNum;
    @BindView(R.id.tv_part_num)
    public TextView tvPartNum;
    @BindView(R.id.tv_house_num)
    public TextView tvHouseNum;
    @BindView(R.id.iv_card_bg)
    public ImageView ivCardBg;

    //身份证背后的全位数
    public String idNumber = "";
    /**
     * Building picker. It and the unit picker below are created in initListeners, and each one's
     * callback writes its choice and rebuilds the address line.
     */
    public FloorPickerDialog houseNumPicker;
    public UnitDialog partNumPicker;

    public LoadingDialog loadingDialog;

    /**
     * Taken from ivLogo once in initListeners and then changed in place by every onResume;
     * onResume dereferences it, so initListeners must have run first.
     */
    public RelativeLayout.LayoutParams logoLayoutParams;
    //身份证宽度
    public int cardWidth;
    //身份证高度
    public int cardHeight;
    //是否显示房号，只显示小区
    public boolean showRoomNumber;
        //是否显示后四位尾数
    public boolean showLastFourIdDigits;
    //头像宽度 和默认值
    public int avatarWidth;
    /**
     * Avatar top and right margins in dp, read in onResume with defaults 20 and 10 and converted
     * to pixels there.
     */
    public int avatarTopMargin;
    public int avatarRightMargin;
    /**
     * Decoded from the card file on each onResume that shows the background; the previous bitmap
     * is recycled before it is replaced and again in onDestroy, so only one is held at a time.
     */
    public Bitmap cardBgBitmap;
    /**
     * Any bitmap held here is recycled by onActivityResult before a new LogoBitmapTask starts, and
     * by onDestroy if it is still live.
     */
    public Bitmap logoBitmap = null;
    /**
     * While true, a new scan result does not start another LogoBitmapTask; onActivityResult sets
     * it just before starting one.
     */
    public boolean isLoadingLogo = false;

    @Override
   public int getLayoutId() {
    return R.layout.activity_house_id;
    }
    @Override
    public void initViews() {}

    @Override
    public void loadData() {}

    @Override
    public void initData() {
        // Restores the title last saved by onPause, or an empty title when none was saved.
        etTitle.setText(ImageUtils.getStringPref("key_id_title", ""));
    }

    @Override
    public void initListeners() {
        logoLayoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both picker callbacks rebuild the whole line with building, unit and room: address "A路",
        // building 3, unit 2 and room 101 give "A路3号楼2单元101".
        houseNumPicker = new FloorPickerDialog(this);
        houseNumPicker.listener = new ResultCallback() {
            @Override
            public void onResult(String result) {
                hideKeyboard();
                tvHouseNum.setText(result);
                tvAdressDetail.setText(etAdress.getText().toString()
                        + tvHouseNum.getText() + "号楼"
                        + tvPartNum.getText() + "单元"
                        + etRoomNum.getText());
            }
        };
        partNumPicker = new UnitDialog(this);
        partNumPicker.listener = new ResultCallback() {
            @Override
            public void onResult(String result) {
                hideKeyboard();
                tvPartNum.setText(result);
                tvAdressDetail.setText(etAdress.getText().toString()
                        + tvHouseNum.getText() + "号楼"
                        + tvPartNum.getText() + "单元"
                        + etRoomNum.getText());
            }
        };
        tvHouseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseNumPicker.show();
            }
        });
        tvPartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partNumPicker.show();
            }
        });
        findViewById(R.id.tv_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HouseIdActivity.this, IdSettingsActivity.class));
            }
        });
        loadingDialog = new LoadingDialog(this);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner gets the picture path and type 13; onActivityResult reads the image
                // from ImageUtils.getPicFile again rather than from the returned Intent.
                Intent intent = new Intent(HouseIdActivity.this, ScanHouseIdActivity.class);
                intent.putExtra("outputFilePath", ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath());
                intent.putExtra("type_select", 13);
                startActivityForResult(intent, 13);
            }
        });
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popupView = LayoutInflater.from(HouseIdActivity.this).inflate(R.layout.export_layout, null);
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 设置此参数获得焦点，否则无法点击
                popupWindow.setFocusable(true);
                // 设置点击窗口外边窗口消失
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupView.findViewById(R.id.tv_sava_tu).setOnClickListener(new ScreenshotSaveClickListener(HouseIdActivity.this, popupWindow));
                popupView.findViewById(R.id.tv_export_pdf).setOnClickListener(new ExportPdfClickListener(HouseIdActivity.this, popupWindow));
                popupView.findViewById(R.id.tv_cancel_export).setOnClickListener(new DismissClickListener(HouseIdActivity.this, popupWindow));
                popupView.findViewById(R.id.view_nouse).setOnClickListener(new PopupDismissListener(HouseIdActivity.this, popupWindow));
                // Slides the popup content up from 210 dp below its place to its place over 200
                // ms.
                TranslateAnimation slideUp = new TranslateAnimation(0, 0, ImageUtils.dpToPx(210.0F), 0);
                slideUp.setDuration(200);
                View content = popupView.findViewById(R.id.view_content);
                content.startAnimation(slideUp);
            }
        });
        // Both text watchers rebuild the line the same way; with showRoomNumber off only the
        // address text is shown, and building, unit and room are dropped.
        etAdress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(showRoomNumber){
                    tvAdressDetail.setText(etAdress.getText().toString()
                            + tvHouseNum.getText() + "号楼"
                            + tvPartNum.getText() + "单元"
                            + etRoomNum.getText());
                }else {
                    tvAdressDetail.setText(etAdress.getText().toString());
                }

            }
        });
        etRoomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(showRoomNumber){
                    tvAdressDetail.setText(etAdress.getText().toString()
                            + tvHouseNum.getText() + "号楼"
                            + tvPartNum.getText() + "单元"
                            + etRoomNum.getText());
                }else {
                    tvAdressDetail.setText(etAdress.getText().toString());
                }

            }
        });
    }

    /**
     * peekDecorView returns null before the window's view exists; then there is no window token
     * and nothing is hidden.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (null != decorView) {
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String path = ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath();
            // Without a network the method returns before touching the photo or the fields, so the
            // previous values stay.
            if (((AiDataUtil.isNetworkBlocked(this)) || !AiDataUtil.isNetworkConnected(this))) {
                ImageUtils.showToast("网络好像断掉了，请检查～");
                return;
            }
            if (!isLoadingLogo) {
                isLoadingLogo = true;
                // The view is cleared before the bitmap is recycled, so it never draws a recycled
                // bitmap.
                ivLogo.setImageBitmap(null);
                if(logoBitmap!=null){
                    logoBitmap.recycle();
                }
                new Thread(new LogoBitmapTask(this,path)).start();
            }
            if (resultCode == 3) {
                loadingDialog.show();
                // The result code 3 is passed through to the callback, which uses the structured
                // parser when it comes back as 3 and the text fallback otherwise.
                TencentAiParser.scanText(path, loadingDialog, resultCode, new TencentAiParser.IGetJSON() {
                    @Override
                    public void onResult(JSONObject jsonObject, int resultCode) {
                        if (resultCode == 3) {
                            try {
                                // optString gives an empty string for a missing key, so an absent
                                // field blanks its view rather than keeping the old value.
                                JSONObject fields = jsonObject.optJSONObject("data");
                                if (fields != null) {
                                    etName.setText(fields.optString("name"));
                                    etSex.setText(fields.optString("sex"));
                                    idNumber = fields.optString("id");
                                    // With last-four mode on, "123456" shows as "3456"; an ID of
                                    // four characters or fewer is shown whole.
                                    if (showLastFourIdDigits && idNumber.length() > 4) {
                                        etIDCode.setText(idNumber.substring(idNumber.length() - 4, idNumber.length()));
                                    } else {
                                        etIDCode.setText(idNumber);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Fallback parsing of the local recognizer's reply (Baidu's words_result,
                            // see TencentAiParser). Name is the text before "性别" with "姓名" removed.
                            // Sex is 男 if the text before "民族" contains 男, otherwise 女. The ID is
                            // the text after the last "号码". For example, "姓名X性别男民族汉号码123456" gives
                            // X, 男, 123456.
                            String text = AiDataParser.parseDefault(jsonObject);
                            boolean isFailed = false;
                            boolean nameFailed = false;
                            if (!TextUtils.isEmpty(text)) {
                                String nameParts[] = text.split("性别");
                                // split drops trailing empty strings, so text that is only the
                                // delimiter, such as "性别", yields an empty array; the length check
                                // catches that case.
                                if (nameParts != null && nameParts.length > 0) {
                                    etName.setText(nameParts[0].replace("姓名", ""));
                                } else {
                                    nameFailed = true;
                                }
                                String nations[] = text.split("民族");
                                if (nations != null && nations.length > 0){
                                    if (nations[0].contains("男")){
                                        etSex.setText("男");
                                    }else {
                                        etSex.setText("女");
                                    }
                                    // A failed name counts as a failure only when the text also
                                    // splits on "民族".
                                    isFailed = nameFailed;
                                }
                                String idParts[] = text.split("号码");
                                if (idParts != null && idParts.length > 0) {
                                    // With no "号码" in the text, the whole text becomes the ID.
                                    idNumber = idParts[idParts.length - 1];
                                    if (showLastFourIdDigits && idNumber.length() > 4) {
                                        etIDCode.setText(idNumber.substring(idNumber.length() - 4, idNumber.length()));
                                    } else {
                                        etIDCode.setText(idParts[idParts.length - 1]);
                                    }
                                } else {
                                    isFailed = true;
                                }
                                if (isFailed) {
                                    ImageUtils.showToast("解析失败，请重试～");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // On error the loading dialog is closed and the views keep their values.
                        loadingDialog.dismiss();
                    }
                });
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only if it is not already recycled, so no second recycle is
        // attempted.
        if(cardBgBitmap!=null && !cardBgBitmap.isRecycled()){
            cardBgBitmap.recycle();
        }
        if(logoBitmap!=null && (!logoBitmap.isRecycled())){
            logoBitmap.recycle();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // An empty title is not saved, so clearing the box keeps the earlier saved title for the
        // next visit.
        if (!etTitle.getText().toString().equals("")) {
            ImageUtils.putStringPref("key_id_title", etTitle.getText().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each setting is a string preference where "0" turns a part off and a missing one
        // defaults to "1", on. Reading them here lets changes made in IdSettingsActivity apply on
        // return.
        if(ImageUtils.getStringPref("key_id_tag_avatar", "1").equals("0")){
            ivLogo.setVisibility(View.INVISIBLE);
        }else {
            ivLogo.setVisibility(View.VISIBLE);
        }
        if(ImageUtils.getStringPref("key_id_tag_code", "1").equals("0")){
            tvIDCode.setText("身份证: ");
            showLastFourIdDigits = false;
        }else {
            tvIDCode.setText("身份证后四位: ");
            showLastFourIdDigits = true;
        }

        // The stored full ID is shown again in the current mode, since the settings screen may
        // have switched between full and last four.
        if(!TextUtils.isEmpty(idNumber)){
            if (showLastFourIdDigits && idNumber.length() > 4) {
                etIDCode.setText(idNumber.substring(idNumber.length() - 4, idNumber.length()));
            } else {
                etIDCode.setText(idNumber);
            }
        }

        // Hiding the parent of tvHouseNum hides the building row; showRoomNumber then tells the
        // text watchers to leave building, unit and room out.
        if(ImageUtils.getStringPref("key_id_tag_room", "1").equals("0")){
            ((View) tvHouseNum.getParent()).setVisibility(View.GONE);
            showRoomNumber = false;
        }else {
            ((View) tvHouseNum.getParent()).setVisibility(View.VISIBLE);
            showRoomNumber = true;
        }
        cardWidth = ImageUtils.getIntPref("key_id_image_width", 90);
        // Non-positive sizes fall back to 90 by 54, which also keeps the division below from
        // dividing by zero.
        if(cardWidth<=0){
            cardWidth=90;
        }
        cardHeight = ImageUtils.getIntPref("key_id_image_heith", 54);
        if(cardHeight<=0){
            cardHeight=54;
        }
        ViewGroup.LayoutParams layoutParams = ((ViewGroup) rlIdPart.getParent()).getLayoutParams();
        // Keeps the saved aspect ratio across the short screen side less 30 dp; multiplying before
        // dividing keeps integer precision. With a 1080 px short side and 30 dp at 90 px: (1080 -
        // 90) * 54 / 90 = 594.
        layoutParams.height = (CustomApplication.shortSide - ImageUtils.dpToPx(30.0F)) * cardHeight / cardWidth;
        ((ViewGroup) rlIdPart.getParent()).setLayoutParams(layoutParams);
        if (ImageUtils.getStringPref("key_id_tag_cardbg", "1").equals("0")) {
            ivCardBg.setVisibility(View.GONE);
        } else {
            ivCardBg.setVisibility(View.VISIBLE);
            if(cardBgBitmap!=null && !cardBgBitmap.isRecycled()){
                cardBgBitmap.recycle();
            }
            // decodeFile returns null when the file is missing or cannot be decoded, which leaves
            // the view empty.
            cardBgBitmap = BitmapFactory.decodeFile(ImageUtils.getCardFile(this).getAbsolutePath());
            ivCardBg.setImageBitmap(cardBgBitmap);
        }
        avatarWidth = ImageUtils.getIntPref("key_id_avatar_width", 84);
        avatarTopMargin = ImageUtils.getIntPref("key_id_avatar_top", 20);
        avatarRightMargin = ImageUtils.getIntPref("key_id_avatar_right", 10);
        logoLayoutParams.width = ImageUtils.dpToPx(avatarWidth);
        // The photo is 1.2 times as tall as wide in integer pixels: 252 px wide gives 302 px tall.
        logoLayoutParams.height = logoLayoutParams.width * 120 / 100;
        logoLayoutParams.topMargin = ImageUtils.dpToPx(avatarTopMargin);
        logoLayoutParams.rightMargin = ImageUtils.dpToPx(avatarRightMargin);
        ivLogo.setLayoutParams(logoLayoutParams);
    }


}

/*
 * A settings screen for ID photo output. It reads stored preferences into its views, and each
 * control writes its changes straight back through ImageUtils. initListeners does all the setup:
 * it builds the avatar and paper dialogs, fills the labels from stored values or defaults, sets
 * each switch from its stored "1"/"0" flag, and only then attaches the switch listeners. Image
 * size is edited in a bottom popup with two number pickers, and the popup's confirm click is
 * handled by SizeSettingsConfirmListener. The card background row launches CameraActivity for a
 * result, and onActivityResult reports only by toast.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import app.history.SizeSettingsConfirmListener;
import app.history.EmptyClickListener;
import app.ui.dialog.AvatarRightMarginDialog;
import app.ui.dialog.AvatarTopMarginDialog;
import app.ui.dialog.AvatarWidthDialog;
import app.ui.dialog.PaperSizeDialog;
import app.photo.callback.ResultCallback;
import app.photo.ImageUtils;
import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.lib.camera.CameraActivity;
import com.mn.idphoto.ui.base.BaseActivity;

public class IdSettingsActivity extends BaseActivity {
    @BindView(R.id.rl_hw)
    public RelativeLayout rlHW;
    @BindView(R.id.rl_page)
    public RelativeLayout rlPage;
    @BindView(R.id.switch_room)
    public Switch switchRoom;
    @BindView(R.id.switch_code)
    public Switch switchCode;
    @BindView(R.id.switch_avatar)
    public Switch switchAvatar;
    @BindView(R.id.switch_bg)
    public Switch switchBg;
    @BindView(R.id.tv_imagesize)
    public TextView tvImageSize;
    @BindView(R.id.tv_pagesize)
    public TextView tvPageSize;
    @BindView(R.id.rl_cardbg)
    public RelativeLayout rlCardBg;
    @BindView(R.id.rl_avatar_width)
    public RelativeLayout rlAvatarWidth;
    @BindView(R.id.rl_avatar_top)
    public RelativeLayout rlAvatarTop;
    @BindView(R.id.rl_avatar_right)
    public RelativeLayout rlAvatarRight;
    @BindView(R.id.tv_avatar_width)
    public TextView tvAvatarWidth;
    @BindView(R.id.tv_avatar_top)
    public TextView tvAvatarTop;
    @BindView(R.id.tv_avatar_right)
    public TextView tvAvatarRight;
    @BindView(R.id.ll_avatar_part)
    public LinearLayout llAvatarPart;
    public PaperSizeDialog pageDialog;
    /**
     * Image size in mm, preset into the size popup's pickers; the 90 and 54 defaults match the
     * preference defaults read in initListeners.
     */
    public int imageWidth = 90;
    public int imageHeight = 54;
    public AvatarTopMarginDialog avatarTopDialog;
    public AvatarRightMarginDialog avatarRightDialog;
    public AvatarWidthDialog avatarWidthDialog;
    /**
     * Avatar values are loaded once in initListeners; the dialog callbacks update preferences and
     * labels but not these fields.
     */
    public int avatarTop;
    public int avatarRight;
    public int avatarWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_settings;
    }

    @Override
    public void initListeners() {

        avatarRightDialog = new AvatarRightMarginDialog(this);
        // Each avatar dialog returns its value as a string, which is parsed to an int, stored
        // under its own key and shown with a dp suffix; for example "12" is saved as 12 and
        // labelled "12dp". A non-numeric string would make parseInt throw NumberFormatException.
        avatarRightDialog.listener = new ResultCallback() {
            @Override
            public void onResult(final String result) {
                int margin = Integer.parseInt(result);
                ImageUtils.putIntPref("key_id_avatar_right", margin);
                tvAvatarRight.setText(margin + "dp");
            }
        };

        avatarTopDialog = new AvatarTopMarginDialog(this);
        // Same flow as the right-margin dialog, but under key_id_avatar_top.
        avatarTopDialog.listener = new ResultCallback() {
            @Override
            public void onResult(final String result) {
                int margin = Integer.parseInt(result);
                ImageUtils.putIntPref("key_id_avatar_top", margin);
                tvAvatarTop.setText(margin + "dp");
            }
        };

        avatarWidthDialog = new AvatarWidthDialog(this);
        avatarWidthDialog.listener = new ResultCallback() {
            @Override
            public void onResult(final String result) {
                int width = Integer.parseInt(result);
                ImageUtils.putIntPref("key_id_avatar_width", width);
                tvAvatarWidth.setText(width + "dp");
            }
        };

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        rlCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens the camera screen to capture a card background, passing the app's card
                // file path as the output; request code 10 brings the result back to
                // onActivityResult.
                Intent intent = new Intent(IdSettingsActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        ImageUtils.getCardFile(IdSettingsActivity.this).getAbsolutePath());
                intent.putExtra("contentType", "general");
                intent.putExtra("type_select", 10);
                startActivityForResult(intent, 10);
            }


        });

        pageDialog = new PaperSizeDialog(this);
        pageDialog.listener = new ResultCallback() {
            @Override
            public void onResult(final String result) {
                // Stores the chosen paper key, then shows its label by looking that key up in
                // PaperSizeDialog.PAPER_SIZES.
                ImageUtils.putStringPref("key_id_page", result);
                tvPageSize.setText(PaperSizeDialog.PAPER_SIZES.get(result));
            }
        };

        // An empty stored key means no paper has been chosen yet, so the A4 label is written
        // directly rather than looked up.
        if (ImageUtils.getStringPref("key_id_page", "").equals("")) {
            tvPageSize.setText("A4,210mm" + "x" + "297mm");

        } else {
            tvPageSize.setText(PaperSizeDialog.PAPER_SIZES.get(ImageUtils.getStringPref("key_id_page", "")));

        }

        // Defaults apply when nothing is stored: width 84, top 20 and right 10, each shown with a
        // suffix such as "84dp".
        avatarWidth = ImageUtils.getIntPref("key_id_avatar_width", 84);
        avatarTop = ImageUtils.getIntPref("key_id_avatar_top", 20);
        avatarRight = ImageUtils.getIntPref("key_id_avatar_right", 10);

        tvAvatarWidth.setText(avatarWidth + "dp");
        tvAvatarTop.setText(avatarTop + "dp");
        tvAvatarRight.setText(avatarRight + "dp");
        rlHW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                View view = LayoutInflater.from(IdSettingsActivity.this).inflate(R.layout.dialog_size,
                        null);
                // Full-width popup anchored to the bottom of the screen; the background drawable,
                // together with the focusable and outside-touchable settings, lets a touch outside
                // dismiss it.
                PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                NumberPicker widthPicker = view.findViewById(R.id.width_picker);
                NumberPicker heightPicker = view.findViewById(R.id.hight_picker);
                // Width is limited to 80..150 and height to 50..80, so the 90x54 defaults fall
                // inside both ranges.
                widthPicker.setMaxValue(150);
                widthPicker.setMinValue(80);
                heightPicker.setMaxValue(80);
                heightPicker.setMinValue(50);

                widthPicker.setValue(imageWidth);
                heightPicker.setValue(imageHeight);
                ((View) view.findViewById(R.id.view_save).getParent()).setOnClickListener(
                        new SizeSettingsConfirmListener(IdSettingsActivity.this, widthPicker,
                                heightPicker, popupWindow));
                // The rl_date panel gets its own click listener and slides up from 210dp below its
                // place into position over 200 ms.
                View panel = view.findViewById(R.id.rl_date);
                panel.setOnClickListener(new EmptyClickListener(IdSettingsActivity.this));
                int duration = 200;
                Animation translateAnimation = new TranslateAnimation(0, 0, ImageUtils.dpToPx(210), 0);
                translateAnimation.setDuration(duration);
                panel.startAnimation(translateAnimation);
            }
        });

        rlPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pageDialog.show();
            }
        });


        // Stored image size overrides the field defaults; if the read fails, the exception is
        // printed and the current values stay. The label then reads, for example, "90mm×54mm".
        try {
            imageWidth = ImageUtils.getIntPref("key_id_image_width", 90);
            imageHeight = ImageUtils.getIntPref("key_id_image_heith", 54);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvImageSize.setText(imageWidth + "mm" + "×" + imageHeight + "mm");

        // Switch flags are stored as strings, and only an exact "0" means off, so a missing value
        // (default "1") or any other text leaves the switch on.
        if (ImageUtils.getStringPref("key_id_tag_code", "1").equals("0")) {
            switchCode.setChecked(false);
        } else {
            switchCode.setChecked(true);
        }

        if (ImageUtils.getStringPref("key_id_tag_room", "1").equals("0")) {
            switchRoom.setChecked(false);
        } else {
            switchRoom.setChecked(true);
        }

        // The card background row is visible only while its switch is on; the avatar block below
        // follows the same rule with its own flag.
        if (ImageUtils.getStringPref("key_id_tag_cardbg", "1").equals("0")) {
            switchBg.setChecked(false);
            rlCardBg.setVisibility(View.GONE);
        } else {
            switchBg.setChecked(true);
            rlCardBg.setVisibility(View.VISIBLE);
        }

        if (ImageUtils.getStringPref("key_id_tag_avatar", "1").equals("0")) {
            llAvatarPart.setVisibility(View.GONE);
            switchAvatar.setChecked(false);
        } else {
            llAvatarPart.setVisibility(View.VISIBLE);
            switchAvatar.setChecked(true);
        }

        // Listeners are attached only after the initial setChecked calls above, so loading the
        // saved state does not write it back; from here on, each toggle stores "1" or "0" at once.
        switchRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    ImageUtils.putStringPref("key_id_tag_room", "1");
                } else {
                    ImageUtils.putStringPref("key_id_tag_room", "0");
                }

            }
        });

        switchCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    ImageUtils.putStringPref("key_id_tag_code", "1");
                } else {
                    ImageUtils.putStringPref("key_id_tag_code", "0");
                }
            }
        });

        // Turning the background off also hides the row that launches the camera.
        switchBg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    rlCardBg.setVisibility(View.VISIBLE);
                    ImageUtils.putStringPref("key_id_tag_cardbg", "1");
                } else {
                    rlCardBg.setVisibility(View.GONE);
                    ImageUtils.putStringPref("key_id_tag_cardbg", "0");
                }
            }
        });

        switchAvatar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    llAvatarPart.setVisibility(View.VISIBLE);
                    ImageUtils.putStringPref("key_id_tag_avatar", "1");
                } else {
                    ImageUtils.putStringPref("key_id_tag_avatar", "0");
                    llAvatarPart.setVisibility(View.GONE);
                }
            }
        });

        // Each avatar row only opens its dialog; the dialog listener set above does the saving.
        rlAvatarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                avatarRightDialog.show();
            }
        });

        rlAvatarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                avatarTopDialog.show();
            }
        });

        rlAvatarWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                avatarWidthDialog.show();
            }
        });
    }


    /**
     * Left empty, since all setup happens in initListeners.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling before any toast, so a result with no data shows nothing.
        if (data == null) return;
        ImageUtils.getCardFile(CustomApplication.getInstance());

        // The success toast needs a result code from 100 to 108 inclusive and a network (Wi-Fi or
        // another). Without one the network toast shows, whatever the result code.
        if (AiDataUtil.isWifiConnected(this) || AiDataUtil.isNetworkAvailable(this)) {

            if (resultCode >= 100 && resultCode <= 108) {
                ImageUtils.showToast("设置成功");
            }
        }else {
            ImageUtils.showToast("网络好像断掉了，请检查～");
        }

    }
}

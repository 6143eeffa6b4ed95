/*
 * Runs a capture-and-crop screen: it photographs or picks an image, lets the user crop it, and
 * returns the result either as an activity result or, in multi mode, as a growing list of saved
 * picture paths. onCreate reads the launch extras, picks resultCode and contentType from the
 * selection type, and calls applyTypeMask to set up the mask overlays and the optional native
 * ID-card scanning. A capture runs from shutterListener through a PictureTask on
 * CameraExecutor.executor into shutterCallback, which switches layouts through showResult or
 * showCaptureView; gallery picks come back through onActivityResult instead. The confirm button
 * and autoPictureCallback write outputFile on the executor, then either set the result and finish
 * or call saveAndFinish. The show methods make one of cameraLayout, captureLayout, maskLayout and
 * cropLayout visible and hide the others, and onPause releases the camera held by the
 * CameraController.
 */
package com.mn.idphoto.lib.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.camera.CameraControl;
import app.camera.CameraController;
import app.camera.CameraExecutor;
import app.camera.CameraStateListener;
import app.camera.CameraTypeListener;
import app.camera.CaptureTask;
import app.camera.PictureTask;
import app.camera.ProcessTask;
import app.camera.ResultProcessor;
import app.camera.SaveRunnable;
import app.camera.ThumbClickListener;
import app.idphoto.util.AiDataUtil;
import com.bumptech.glide.Glide;
import app.photo.ImageOptions;
import app.photo.ImageUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.manager.ConfigManager;
import app.common.text.util.StringUtils;
import app.ui.dialog.MessageConfirmDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.NoCancelDialog;
import app.ui.dialog.VipRewardDialog;

import com.baidu.idcardquality.IDcardQualityProcess;
import com.mn.idphoto.R;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.lib.crop.CropView;
import com.mn.idphoto.lib.crop.FrameOverlayView;
import com.mn.idphoto.model.Constants;
import com.mn.idphoto.ui.activity.ImagesActivity;
import com.mn.idphoto.ui.activity.PhotoBaseActivity;
import com.mn.idphoto.ui.activity.scan.ScanMultiActivity;
import com.mn.idphoto.ui.customview.typeselect.TypeSelectView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends PhotoBaseActivity {
    /**
     * Set to 0 by the static initializer below; the shown code does not read it.
     */
    public static final int defaultValue;

    /**
     * When true, results go to cropImageView and showResult shows cropLayout with the filter
     * thumbnails; when false, they go to cropView and maskLayout. Selection types 1, 8, 9 and 13
     * set it, and so does the smartType case in applyTypeMask.
     */
    public boolean useCropView;
    /**
     * In multi mode, confirmed pictures go through saveAndFinish instead of setResult, the picker
     * and shutter stop at 5 pictures, and finish may ask before leaving. Types 8 and 9 set it, and
     * the single and multi tabs toggle it.
     */
    public boolean multiMode = false;
    /**
     * Taken from the type_select extra, default 1. It picks the type list and resultCode in
     * onCreate; for 2 the switch icon becomes a camera rotate button, and updateSwitchIcon is
     * skipped.
     */
    public int selectType;
    public CameraView cameraView;
    public OCRCameraLayout cameraLayout;
    public OCRCameraLayout captureLayout;
    public OCRCameraLayout maskLayout;
    public OCRCameraLayout cropLayout;
    public CropView cropView;
    public FrameOverlayView frameOverlay;
    public CropImageView cropImageView;
    public MaskView maskView;
    /**
     * The translation pair is added to the result only when resultCode is 3001 and multi mode is
     * off.
     */
    public String translateFrom = "zh";
    public String translateTo = "en";
    /**
     * Passed to setResult and sent as scan_type. It also drives getOutputDir (8 adds a docName
     * folder), the finish prompt title (10, 11), full-image cropping (10) and where the multi-pic
     * layout sends the user (10 versus 1 or 9).
     */
    public int resultCode;
    // The type strip's choice: its code becomes resultCode and its mode contentType (onTypeChanged).
    public int cameraType;
    /**
     * Copied into contentType by onTypeChanged.
     */
    public String recognizeMode;
    /**
     * Created while the activity is being constructed, so it posts to the main looper;
     * shutterCallback uses it to touch views from the capture thread.
     */
    public Handler mainHandler = new Handler();
    /**
     * Built from the outputFilePath extra and deleted at startup if it already exists. Captures
     * and the confirm button write here; it stays null when the extra is absent.
     */
    public File outputFile;
    public ImageView resultImage;
    /**
     * Defaults to true but is forced false when no nativeToken was passed and manual mode is off.
     * When it is on and nativeEnableManual is off, the ID-card masks start a ProcessTask, and
     * onDestroy releases the IDcardQualityProcess model.
     */
    public boolean nativeEnable;
    public boolean nativeEnableManual;
    public LoadingDialog loadingDialog;
    /**
     * The key that applyTypeMask switches on (IDCardFront, IDCardBack, passport, smartType,
     * picType or anything else) and that is returned as the contentType extra.
     */
    public String contentType;
    public ImageView shutterButton;
    public ImageView cameraSwitchIcon;
    public TypeSelectView typeSelectView;
    public View footer;
    public LinearLayout thumbContainer;
    public HorizontalScrollView thumbScroll;
    public FrameLayout multiPicLayout;
    public ImageView lastPicThumb;
    public TextView picCountText;
    /**
     * onCreate installs this into the controller's stateListener. It requests CAMERA with code
     * 800, which onRequestPermissionsResult handles.
     */
    public CameraStateListener cameraStateListener = new CameraStateListener() {
        @Override
        public void onRequestPermission() {
            // Code 800 is the camera request and 801 the storage request throughout;
            // onRequestPermissionsResult picks its toast by these codes.
            ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 800);
        }
    };
    /**
     * Pictures collected in multi mode. They are seeded from the calendar entry's pics JSON,
     * capped at 5 by the shutter and picker checks, added to after a multi-pick, and replaced
     * wholesale when a child returns result code 7.
     */
    public ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Comes from the key_entity extra, and its data JSON holds a pics array of path objects. With
     * resultCode 10 it is rewritten, or created, when the multi-pic layout is tapped.
     */
    public CalendarEntity calendarEntry;
    public int selectedIndex = 0;
    public TextView singleTab;
    public TextView multiTab;
    public LinearLayout bottomPanel;
    /**
     * Time of the last accepted tap on the pick button, used to debounce it.
     */
    public long lastClickTime;
    public View.OnClickListener pickImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap counts only when more than 2000 ms have passed since the last counted tap. For
            // example, with the last tap at 10000 and now 11500, the tap is ignored and
            // lastClickTime stays 10000.
            long time = System.currentTimeMillis();
            if (time - lastClickTime > 2000) {
                lastClickTime = time;
            } else {
                return;
            }
            // Without storage permission the request is made and the tap ends; once it is granted
            // the user must tap again, because the 801 handler only touches the preview.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 801);
            } else {
                // This cap matches the one in shutterListener, so multi mode never collects more
                // than five pictures.
                if (multiMode && picPaths.size() >= 5) {
                    ImageUtils.showToast("最多添加5张图片哦～");
                    return;
                }

                // Multi mode uses the library picker with request code 122222, configured through
                // the ConfigManager singleton before launch. maxCount is the number of free slots;
                // with 3 pictures stored, maxCount is 2.
                if (multiMode) {
                    // Lazily create the picker singleton
                    ImagePicker.getInstance();
                    ConfigManager.getInstance().title = "选择图片";
                    ConfigManager.getInstance().showCamera = false;
                    ConfigManager.getInstance().showImage = true;
                    ConfigManager.getInstance().showVideo = false;
                    ConfigManager.getInstance().singleType = true;
                    ConfigManager.getInstance().imageLoader = new ImageOptions();
                    ConfigManager.getInstance().maxCount = 5 - picPaths.size();
                    startActivityForResult(new Intent(CameraActivity.this, ImagePickerActivity.class), 122222);
                } else {
                    // Single mode uses the system gallery with request code 100, which
                    // onActivityResult handles.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 100); // 打开相册
                }
            }
        }
    };
    /**
     * Installed on the switch icon only for selection type 2. It swaps between the front and back
     * camera by hand, releasing the open Camera and opening the other camera id on the controller.
     */
    public View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Storage permissions are checked first, then the camera. Each missing one is
            // requested and the tap is dropped.
            if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            } else {
                ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                return;
            }
            if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 800);
                return;
            }
            CameraControl control = cameraView.cameraControl;
            if (control instanceof CameraController) {
                CameraController controller = (CameraController) control;
                Camera camera = controller.camera;
                if (camera != null) {
                    // The held camera is released and the controller's cached preview data and
                    // parameters are cleared first, so the parameters below are read from the
                    // newly opened camera.
                    camera.release();
                    controller.previewData = null;
                    controller.parameters = null;
                    controller.camera = null;
                }
                // Reopen the other-facing camera
                if (controller.backFacing) {
                    // backFacing is flipped together with the open call, so the next tap opens the
                    // other camera again.
                    controller.camera = Camera.open(controller.frontCameraId);
                    controller.backFacing = false;
                } else {
                    controller.camera = Camera.open(controller.backCameraId);
                    controller.backFacing = true;
                }
                // Parameters are fetched only when none are cached, and the preview format is
                // forced to NV21.
                if (controller.parameters == null) {
                    controller.parameters = controller.camera.getParameters();
                    controller.parameters.setPreviewFormat(ImageFormat.NV21);
                }
                // The preview size is chosen from the preview view's current width before the
                // texture is attached and the preview restarts.
                int width = controller.previewView.getWidth();
                controller.setPreviewSize(width);
                try {
                    controller.camera.setPreviewTexture(controller.surfaceTexture);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                controller.startCameraPreview();
                controller.setPreviewActive(false);
            }
        }
    };
    /**
     * Toggles the controller's cameraType through setCameraType: 0 becomes 1, and any other value
     * becomes 0. The icon is then refreshed to match.
     */
    public View.OnClickListener switchCameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((CameraController) cameraView.getCameraControl()).cameraType == 0) {
                ((CameraController) cameraView.getCameraControl()).setCameraType(1);
            } else {
                ((CameraController) cameraView.getCameraControl()).setCameraType(0);
            }
            updateSwitchIcon();
        }
    };
    /**
     * The permission checks mirror rotateListener: storage first, then camera, and each missing
     * permission ends the tap after the request.
     */
    public View.OnClickListener shutterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            } else {
                ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                return;
            }
            if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 800);
                return;
            }
            if (multiMode && picPaths.size() >= 5) {
                ImageUtils.showToast("最多添加5张图片哦～");
                return;
            }
            // The capture request carries the target file and shutterCallback; PictureTask
            // receives the request together with the controller.
            CameraView.CaptureRequest request = cameraView.captureRequest;
            request.file = outputFile;
            request.callback = shutterCallback;
            CameraController controller = (CameraController) cameraView.cameraControl;
            // takingPicture keeps a second tap from starting another shot. It is set before the
            // task is queued and cleared here if configuration throws.
            if (!controller.takingPicture.get()) {
                // With the back camera, JPEG rotation follows controller.rotation: 0 gives 90, 90
                // gives 0 and 270 gives 180, while 180 leaves the previous setting. For example,
                // rotation 90 gives a JPEG rotation of 0. The front camera always uses 270.
                if (controller.backFacing) {
                    int rotation = controller.rotation;
                    if (rotation == 0) {
                        controller.parameters.setRotation(90);
                    } else if (rotation == 90) {
                        controller.parameters.setRotation(0);
                    } else if (rotation == 270) {
                        controller.parameters.setRotation(180);
                    }
                } else {
                    controller.parameters.setRotation(270);
                }
                try {
                    // The size comes from getBestSize over the camera's supported picture sizes,
                    // and setParameters applies the size and rotation before the shot.
                    Camera.Size size = controller.getBestSize(controller.camera.getParameters().getSupportedPictureSizes());
                    controller.parameters.setPictureSize(size.width, size.height);
                    controller.camera.setParameters(controller.parameters);
                    controller.takingPicture.set(true);
                    // Autofocus is cancelled and the shared CameraExecutor.timer is cancelled and
                    // set to null, so other code sees that no timer is pending.
                    controller.camera.cancelAutoFocus();
                    Timer timer = CameraExecutor.timer;
                    if (timer != null) {
                        timer.cancel();
                        CameraExecutor.timer = null;
                    }
                    PictureTask pictureTask = new PictureTask(controller, request);
                    CameraExecutor.executor.execute(pictureTask);
                } catch (RuntimeException e) {
                    // On failure the preview flag is reset and takingPicture cleared, so the next
                    // tap can try again.
                    e.printStackTrace();
                    controller.setPreviewActive(false);
                    controller.takingPicture.set(false);
                }
            }
        }
    };
    /**
     * Registered through cameraView.setAutoPictureCallback. It moves the JPEG write and the result
     * handling onto CameraExecutor.executor because compression and file IO block.
     */
    public CameraView.PhotoCallback autoPictureCallback = new CameraView.PhotoCallback() {
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            Runnable saveTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Writes a quality-100 JPEG to outputFile and recycles the bitmap, so the
                        // bitmap must not be used afterwards.
                        FileOutputStream fos = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        bitmap.recycle();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent data = new Intent();
                    data.putExtra("contentType", contentType);
                    // Single mode returns resultCode with contentType, plus the language pair for
                    // 3001. Multi mode instead calls saveAndFinish, which copies the image from
                    // ImageUtils.getPicFile.
                    if (!multiMode) {
                        if (resultCode == 3001) {
                            data.putExtra("translate_from", translateFrom);
                            data.putExtra("translate_to", translateTo);
                        }
                        setResult(resultCode, data);
                        finish();
                    } else {
                        saveAndFinish(CameraActivity.this);
                    }
                }
            };
            CameraExecutor.executor.execute(saveTask);
        }
    };
    /**
     * Receives the captured bitmap from the capture flow and posts all view work to mainHandler.
     * Mask 0 loads the saved file into a crop view; mask 11 first swaps maskView for the wide
     * frame overlay. Every other mask shows the bitmap in captureLayout.
     */
    public CameraView.PhotoCallback shutterCallback = new CameraView.PhotoCallback() {
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cameraLayout.setVisibility(View.INVISIBLE);

                        if (maskView.getMaskType() == 0) {
                            if (useCropView) {
                                // The smart crop view gets a bitmap from
                                // ImageUtils.loadScaledBitmap with limit 2000, while the plain
                                // cropView loads the file path itself.
                                cropImageView.setImageToCrop(ImageUtils.loadScaledBitmap(outputFile.getAbsolutePath(), 2000));
                            } else {
                                cropView.setFilePath(outputFile.getAbsolutePath());
                            }
                            showResult(outputFile.getAbsolutePath());
                        } else if (maskView.getMaskType() == 11) {
                            maskView.setVisibility(View.INVISIBLE);
                            frameOverlay.setVisibility(View.VISIBLE);
                            frameOverlay.setTypeWide();

                            if (useCropView) {
                                cropImageView.setImageToCrop(ImageUtils.loadScaledBitmap(outputFile.getAbsolutePath(), 2000));
                            } else {
                                cropView.setFilePath(outputFile.getAbsolutePath());
                            }
                            showResult(outputFile.getAbsolutePath());
                        } else {
                            // Masks such as 1, 2 and 21 skip cropping and go straight to the
                            // recognize or clear screen.
                            resultImage.setImageBitmap(bitmap);
                            showCaptureView(CameraActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    public ArrayList<String> filterNames = new ArrayList<>();
    public ArrayList<Integer> filterIcons = new ArrayList<>();
    public String docName = "";
    /**
     * Clears cropView's file and returns to the live preview.
     */
    public View.OnClickListener retakeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cropView.setFilePath(null);
            showCameraPreview();
        }
    };
    /**
     * Masks 1, 2 and 11 crop to maskView's frame, and all others to frameOverlay's. The cropped
     * bitmap is shown, the preview paused and a CaptureTask queued on the executor.
     */
    public View.OnClickListener cropConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Rect frameRect = null;
            int maskType = maskView.getMaskType();
            if (maskType == 1 || maskType == 2 || maskType == 11) {
                frameRect = maskView.getFrameRect();
            } else {
                frameRect = frameOverlay.getFrameRect();
            }

            Bitmap bitmap = cropView.crop(frameRect);
            resultImage.setImageBitmap(bitmap);
            ((CameraController) cameraView.getCameraControl()).pausePreview();

            CaptureTask captureTask = new CaptureTask(CameraActivity.this);
            CameraExecutor.executor.execute(captureTask);
        }
    };

    /**
     * Used by captureLayout's recognize button; it queues a CaptureTask with the activity as it
     * stands.
     */
    public View.OnClickListener recognizeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CaptureTask captureTask = new CaptureTask(CameraActivity.this);
            CameraExecutor.executor.execute(captureTask);
        }
    };
    /**
     * Drops the shown bitmap and returns to the live preview.
     */
    public View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resultImage.setImageBitmap(null);
            showCameraPreview();
        }
    };

    /**
     * Rotates cropView's bitmap 90 degrees clockwise into a new RGB_565 bitmap, recycles the old
     * one and refits the view. The matrix moves the centre to the origin, rotates, then moves it
     * to the new centre. For a 400x300 bitmap, cx is 200 and cy is 150, so corner (0,0) goes to
     * (-200,-150), then (150,-200), then (300,0), which is the top-right of the 300x400 output.
     */
    public View.OnClickListener cropRotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CropView view = cropView;
            if (view.bitmap != null) {
                Matrix matrix = new Matrix();
                int cx = view.bitmap.getWidth() / 2;
                int cy = view.bitmap.getHeight() / 2;
                matrix.postTranslate(-cx, -cy);
                matrix.postRotate(90);
                matrix.postTranslate(cy, cx);
                Bitmap source = view.bitmap;
                Bitmap output = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.RGB_565);
                new Canvas(output).drawBitmap(view.bitmap, matrix, null);
                view.bitmap.recycle();
                view.bitmap = output;
                view.updateMatrix(view.getWidth(), view.getHeight());
                view.invalidate();
            }
        }
    };

    static {
        defaultValue = 0;
    }

    /**
     * Called from worker threads. It decodes the image from ImageUtils.getPicFile, writes it as a
     * quality-100 JPEG to getOutputDir()/<millis>.jpg and posts a SaveRunnable with that file to
     * the UI thread. Errors are only printed, and the SaveRunnable still runs with the path.
     */
    public static void saveAndFinish(CameraActivity activity) {
        long id = System.currentTimeMillis();
        String output = activity.getOutputDir();
        // For example, an id of 123456 gives <outputDir>/123456.jpg.
        String outputPath = output + "/" + id + ".jpg";
        File capturePath = new File(outputPath);
        try {
            File processedPic = ImageUtils.getPicFile(activity);
            Bitmap b = ImageUtils.decodeFile(processedPic.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(capturePath);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            b.recycle();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new SaveRunnable(activity, capturePath));
    }

    /**
     * Shows captureLayout with the preview paused and hides the other layouts and the filter
     * strip. The switch icon is refreshed except for selection type 2.
     */
    public static void showCaptureView(CameraActivity activity) {
        ((CameraController) activity.cameraView.getCameraControl()).pausePreview();
        activity.cameraLayout.setVisibility(View.INVISIBLE);
        activity.captureLayout.setVisibility(View.VISIBLE);
        activity.maskLayout.setVisibility(View.INVISIBLE);
        activity.cropLayout.setVisibility(View.INVISIBLE);
        activity.thumbScroll.setVisibility(View.GONE);
        if (activity.selectType != 2) {
            activity.updateSwitchIcon();
        }
    }

    /**
     * Builds <external files dir>/<today> and, for resultCode 8, adds docName as a subfolder. It
     * creates any missing directories and returns the path string.
     */
    public final String getOutputDir() {
        String today = AiDataUtil.getToday();
        String path = getExternalFilesDir("") + "/" + today;
        if (resultCode == 8) {
            path = StringUtils.appendSeparated(path, "/").append(docName).toString();
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Resolves a content Uri to a file path. If the query fails or returns no cursor, the Uri's
     * own path is used. Otherwise the DATA column of the first row is returned, or an empty string
     * when the cursor has no rows.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable error) {
            error.printStackTrace();
        }
        if (cursor == null) {
            return uri.getPath();
        } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String s = cursor.getString(column_index);
            cursor.close();
            return s;
        } else {
            return "";
        }
    }

    @Override
    public void finish() {
        // The confirm prompt appears only in multi mode with at least one picture and when
        // Constants.hasAction is false. Every other case recycles the crop bitmap and closes
        // straight away; a cancelled prompt keeps the bitmap the crop screen may still show.
        if (Constants.hasAction || !multiMode || picPaths.size() <= 0) {
            if (cropImageView.getBitmap() != null && !cropImageView.getBitmap().isRecycled()) {
                cropImageView.getBitmap().recycle();
            }
            super.finish();
            return;
        }
        // The prompt title depends on resultCode: 10 and 11 get their own wording and every other
        // code gets the default.
        String title = "您还未识别图片哦～";
        if (resultCode == 10) {
            title = "您还未导出PDF哦～";
        } else if (resultCode == 11) {
            title = "您还未导出证件哦～";
        }
        final MessageConfirmDialog dialog = new MessageConfirmDialog(this, StringUtils.buildMessage(title, "返回将导致图片丢失，您确定要退出吗？"));
        dialog.show();
        // The listener is set after show. Confirm calls the base finish directly, so it does not
        // come back through this override.
        dialog.listener = new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                CameraActivity.super.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        };
    }

    public final void applyTypeMask(String nativeToken) {
        int mask = 0;
        // contentType picks the mask code. ID card front is 1 and back is 2, passport is 21, and
        // every other type uses 0. Mask codes must agree with those checked in cropConfirmListener
        // and shutterCallback.
        switch (contentType) {
            case "IDCardFront":
                frameOverlay.setVisibility(View.INVISIBLE);
                if (nativeEnable) {
                    shutterButton.setVisibility(View.INVISIBLE);
                }
                mask = 1;
                break;
            case "IDCardBack":
                frameOverlay.setVisibility(View.INVISIBLE);
                if (nativeEnable) {
                    shutterButton.setVisibility(View.INVISIBLE);
                }
                mask = 2;
                break;
            case "passport":
                mask = 21;
                frameOverlay.setVisibility(View.INVISIBLE);
                break;
            case "smartType":
                // smartType turns on the smart crop view for later results and hides the mask.
                useCropView = true;
                maskView.setVisibility(View.INVISIBLE);
                break;
            // picType opens the system gallery right away with request code 100 instead of waiting
            // for a tap.
            case "picType":
                Intent photoPickerIntent = new Intent(
                        Intent.ACTION_PICK);
                maskView.setVisibility(View.INVISIBLE);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 100);
                break;
            default:
                maskView.setVisibility(View.INVISIBLE);
                break;
        }
        // Native quality scanning starts only for the two ID-card masks, and only when native mode
        // is on and not manual. The ProcessTask gets the launch token.
        if ((mask == 1 || mask == 2) && nativeEnable && !nativeEnableManual) {
            ResultProcessor processor = new ResultProcessor(CameraActivity.this);
            ProcessTask processTask = new ProcessTask(processor, nativeToken, CameraActivity.this);
            CameraExecutor.executor.execute(processTask);
        }
        // The same mask code goes to both cameraView and maskView so the preview overlay and the
        // crop frame agree.
        cameraView.setEnableScan(nativeEnable);
        cameraView.setMaskType(mask, this);
        maskView.setMaskType(mask);
    }

    /**
     * Callers must set cameraType and recognizeMode first. Re-running applyTypeMask can change the
     * mask, overlays, shutter visibility and scanning in one go.
     */
    public void onTypeChanged(String nativeToken) {
        resultCode = cameraType;
        contentType = recognizeMode;
        applyTypeMask(nativeToken);
    }

    /**
     * Portrait uses layout orientation 0 and rotation 0. Landscape uses layout 1 and rotation 90
     * for ROTATION_0 or ROTATION_90, and 270 otherwise, so landscape at ROTATION_270 gives 270.
     * Any other orientation falls back to 0 and 0.
     */
    public final void updateOrientation(Configuration configuration) {
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();

        int layoutOrientation = 1;
        int rotate = 0;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutOrientation = 0;
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotate = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? 90 : 270;
        } else {
            cameraView.setOrientation(0);
            layoutOrientation = 0;
        }
        cameraLayout.setOrientation(layoutOrientation);
        cameraView.setOrientation(rotate);
        maskLayout.setOrientation(layoutOrientation);
        captureLayout.setOrientation(layoutOrientation);
    }

    /**
     * Pauses the preview and hides the multi-pic badge. With the smart crop view and a non-null
     * path, it shows cropLayout and fills the strip with one thumbnail per entry of filterNames.
     * Otherwise it shows maskLayout. For resultCode 10 the crop is set to the full image.
     */
    public void showResult(String resultPath) {
        multiPicLayout.setVisibility(View.GONE);
        ((CameraController) cameraView.getCameraControl()).pausePreview();
        cameraLayout.setVisibility(View.INVISIBLE);
        captureLayout.setVisibility(View.INVISIBLE);
        if (useCropView && resultPath != null) {
            cropLayout.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.INVISIBLE);
            thumbScroll.setVisibility(View.VISIBLE);
            thumbContainer.removeAllViews();
            for (int i = 0; i < filterNames.size(); i++) {
                // Each item first gets the icon_bg placeholder, which is replaced by
                // filterIcons.get(i) at the end of the loop. filterIcons therefore needs at least
                // as many entries as filterNames; both get five in onCreate.
                View v = LayoutInflater.from(this).inflate(R.layout.layout_thumb_item, null);
                thumbContainer.addView(v);
                ImageView thumb = (ImageView) v.findViewById(R.id.img);
                thumb.setImageResource(R.drawable.icon_bg);
                View divider = v.findViewById(R.id.divider);
                TextView nameText = (TextView) v.findViewById(R.id.text);
                nameText.setText(filterNames.get(i));
                divider.setVisibility(View.GONE);
                // The click listener gets the filter index and the source path, so choosing a
                // filter works from the original file.
                v.setOnClickListener(new ThumbClickListener(this, i, resultPath));
                thumb.setImageResource(filterIcons.get(i));
            }
        } else {
            maskLayout.setVisibility(View.VISIBLE);
            cropLayout.setVisibility(View.INVISIBLE);
        }
        if (selectType != 2) {
            updateSwitchIcon();
        }
        bottomPanel.setVisibility(View.GONE);
        if (resultCode == 10) {
            cropImageView.setFullImgCrop();
        }
    }

    /**
     * Resumes the preview and shows only cameraLayout. The bottom tab panel comes back only in
     * multi mode with selectType 1, and the multi-pic badge only when pictures exist.
     */
    public final void showCameraPreview() {
        ((CameraController) cameraView.getCameraControl()).resumePreview();
        cameraLayout.setVisibility(View.VISIBLE);
        captureLayout.setVisibility(View.INVISIBLE);
        maskLayout.setVisibility(View.INVISIBLE);
        thumbScroll.setVisibility(View.GONE);
        cropLayout.setVisibility(View.INVISIBLE);
        if (selectType != 2) {
            updateSwitchIcon();
        }

        if (multiMode && selectType == 1) {
            bottomPanel.setVisibility(View.VISIBLE);
        }
        if (multiMode) {
            multiPicLayout.setVisibility(View.VISIBLE);
            if (picPaths.size() <= 0) {
                multiPicLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the scan icon when the controller's cameraType is 1, and the camera-switch icon for
     * any other value.
     */
    public final void updateSwitchIcon() {
        if (((CameraController) cameraView.getCameraControl()).cameraType == 1) {
            cameraSwitchIcon.setImageResource(R.drawable.ico_scan_photo);
        } else {
            cameraSwitchIcon.setImageResource(R.drawable.ico_camera_switch);
        }
    }

    /**
     * Handles three flows: request 100 (a single gallery pick), request 122222 with RESULT_OK (a
     * multi-pick), and result code 7 from any request (a child screen returning its picture list).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            try {
                if (resultCode == RESULT_OK) {
                    //获得图库图片,裁剪图片
                    final Uri imageUri = data.getData();
                    // With the smart crop view, the image is decoded on a new thread under a
                    // locked loading dialog and set on the UI thread. showResult below runs at
                    // once, before the bitmap arrives.
                    if (useCropView) {
                        final LoadingDialog loadingDialog = new LoadingDialog(this);
                        loadingDialog.locked = true;
                        loadingDialog.show();
                        loadingDialog.messageView.setText("正在处理图片，请稍等～");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = ImageUtils.loadScaledBitmap(CameraActivity.this.getPathFromUri(imageUri), 2000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bitmap != null) {
                                            cropImageView.setImageToCrop(bitmap);
                                        }
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }).start();
                    } else {
                        // The plain crop view loads the file by path on the calling thread.
                        cropView.setFilePath(getPathFromUri(imageUri));
                    }
                    // The path is resolved again here for the filter thumbnails.
                    showResult(getPathFromUri(imageUri));
                } else {
                    ((CameraController) cameraView.getCameraControl()).resumePreview();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each selected image is rescaled through loadScaledBitmap and re-saved as a quality-100
        // JPEG under getOutputDir with a millisecond name. Images that fail are skipped.
        if (requestCode == 122222 && resultCode == RESULT_OK) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.locked = true;
            loadingDialog.show();
            loadingDialog.messageView.setText("正在处理图片，请稍等～");
            final List<String> resultPaths = data.getStringArrayListExtra("selectItems");
            if (resultPaths != null) {
                // the copies' paths join picPaths on the UI thread, which reads it meanwhile
                final List<String> copies = new ArrayList<>();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (String resultPath : resultPaths) {
                            try {
                                String output = getOutputDir();
                                String path = System.currentTimeMillis() + ".jpg";
                                File photoSavedFile = new File(output, path);
                                FileOutputStream fos = new FileOutputStream(photoSavedFile);
                                Bitmap b = ImageUtils.loadScaledBitmap(resultPath, 2000);
                                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                                b.recycle();
                                copies.add(photoSavedFile.getAbsolutePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                // Back on the UI thread the copies are appended, the count and the
                                // last thumbnail (loaded through Glide) are updated, and the
                                // preview resumes.
                                picPaths.addAll(copies);
                                multiPicLayout.setVisibility(View.VISIBLE);
                                picCountText.setText("" + picPaths.size());
                                if (picPaths.size() > 0) {
                                    String lastPath = picPaths.get(picPaths.size() - 1);
                                    Glide.with(CameraActivity.this).load(lastPath).into(lastPicThumb);
                                } else {
                                    multiPicLayout.setVisibility(View.GONE);
                                }
                                showCameraPreview();
                            }
                        });
                    }
                }).start();
            }
        }
        // Result code 7 replaces picPaths with the key_multi_pics list from the child, which can
        // be shorter if pictures were removed there. An empty list hides the badge.
        if (resultCode == 7) {
            if (data != null) {
                ArrayList<String> pictures = data.getStringArrayListExtra("key_multi_pics");
                if (pictures != null) {
                    picPaths = pictures;
                    multiPicLayout.setVisibility(View.VISIBLE);
                    picCountText.setText("" + picPaths.size());
                    if (picPaths.size() > 0) {
                        String path = picPaths.get(picPaths.size() - 1);
                        Glide.with(CameraActivity.this).load(path).into(lastPicThumb);
                    } else {
                        multiPicLayout.setVisibility(View.GONE);
                    }
                    showCameraPreview();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        calendarEntry = (CalendarEntity) getIntent().getSerializableExtra("key_entity");

        if (calendarEntry != null) {
            try {
                // The entry's data is parsed as JSON, and each object in its pics array gives one
                // path; a missing path becomes an empty string through optString.
                JSONObject json = new JSONObject(calendarEntry.getData());
                JSONArray picsArray = json.optJSONArray("pics");
                for (int i = 0; i < picsArray.length(); i++) {
                    JSONObject item = picsArray.optJSONObject(i);
                    picPaths.add(item.optString("path"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // docName is a fixed prefix followed by the current time in this pattern. The pattern's
        // leading space puts a space between the two. It names the subfolder that getOutputDir
        // uses for resultCode 8.
        SimpleDateFormat formatter = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        docName = StringUtils.newBuilder("文档").append(formatter.format(curDate)).toString();
        // The flag is reset on every launch, so finish prompts in multi mode until other code sets
        // it.
        Constants.hasAction = false;
        setContentView(R.layout.activity_camera);
        // The memory cache is cleared on the main thread here; the disk cache is cleared later on
        // the executor, because Glide requires a background thread for that.
        Glide.get(this).clearMemory();

        thumbContainer = (LinearLayout) findViewById(R.id.thumb_container);
        thumbScroll = (HorizontalScrollView) findViewById(R.id.scroll_thumb);
        multiPicLayout = (FrameLayout) findViewById(R.id.multi_pic_layout);
        lastPicThumb = (ImageView) findViewById(R.id.last_pic);
        picCountText = (TextView) findViewById(R.id.pic_count);

        typeSelectView = (TypeSelectView) findViewById(R.id.type_select_view);
        footer = findViewById(R.id.divider);
        cameraLayout = (OCRCameraLayout) findViewById(R.id.camera_layout);
        captureLayout = (OCRCameraLayout) findViewById(R.id.capture_result_layout);
        cropLayout = (OCRCameraLayout) findViewById(R.id.crop_layout);
        cropImageView = (CropImageView) cropLayout.findViewById(R.id.crop_pic_view);
        cameraView = (CameraView) findViewById(R.id.camera_view);
        ((CameraController) cameraView.getCameraControl()).stateListener = cameraStateListener;
        cameraSwitchIcon = (ImageView) findViewById(R.id.camera_switch);
        shutterButton = (ImageView) findViewById(R.id.shutter_button);
        findViewById(R.id.select_pic_button).setOnClickListener(pickImageListener);
        shutterButton.setOnClickListener(shutterListener);

        resultImage = (ImageView) findViewById(R.id.result_image);
        captureLayout.findViewById(R.id.recognize_btn).setOnClickListener(recognizeListener);
        captureLayout.findViewById(R.id.clear_btn).setOnClickListener(clearListener);
        findViewById(R.id.menu_rotate).setOnClickListener(cropRotateListener);

        bottomPanel = (LinearLayout) findViewById(R.id.bottom_tab_layout);

        cropView = (CropView) findViewById(R.id.crop_view);
        maskLayout = (OCRCameraLayout) findViewById(R.id.crop_container);
        frameOverlay = (FrameOverlayView) findViewById(R.id.frame_overlay);
        maskLayout.findViewById(R.id.recognize_btn).setOnClickListener(cropConfirmListener);
        maskView = (MaskView) maskLayout.findViewById(R.id.mask_view);
        maskLayout.findViewById(R.id.clear_btn).setOnClickListener(retakeListener);

        multiTab = (TextView) findViewById(R.id.multi_tab);
        singleTab = (TextView) findViewById(R.id.single_tab);
        loadingDialog = new LoadingDialog(this);

        // Applied once here; later changes arrive through onConfigurationChanged.
        updateOrientation(getResources().getConfiguration());

        String path = getIntent().getStringExtra("outputFilePath");
        String nativeToken = getIntent().getStringExtra("nativeToken");
        nativeEnable = getIntent().getBooleanExtra("nativeEnable", true);
        nativeEnableManual = getIntent().getBooleanExtra("nativeEnableManual", false);
        selectType = getIntent().getIntExtra("type_select", 1);

        // Without a token, native scanning is on only in manual mode.
        if (nativeToken == null && !nativeEnableManual) {
            nativeEnable = false;
        }
        // A stale file at the output path is removed so that a leftover image cannot be returned.
        if (path != null) {
            outputFile = new File(path);
            if (outputFile.exists()) {
                outputFile.delete();
            }
        }

        contentType = getIntent().getStringExtra("contentType");
        if (contentType == null) {
            contentType = "general";
        }

        // Without storage permission the whole type setup below is skipped, including
        // applyTypeMask and the switch listener, and resultCode stays 0 for this launch.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 801);
        } else {
            ArrayList<TypeSelectView.TypeSelectItem> list = new ArrayList<>();
            footer.setVisibility(View.GONE);
            cameraSwitchIcon.setImageResource(R.drawable.ico_camera_switch);
            cameraSwitchIcon.setOnClickListener(switchCameraListener);
            // Each selection type fixes contentType and resultCode, and some also set a type list,
            // crop mode or multi mode. For example, 3 lists five card types with smartType and
            // resultCode 3, and 9 enables multi mode with resultCode 1001 and shows a tips dialog.
            switch (selectType) {
                case 1:
                    list.add(new TypeSelectView.TypeSelectItem(1, "通用识别"));
                    list.add(new TypeSelectView.TypeSelectItem(9, "手写识别"));
                    typeSelectView.setDatas(list);
                    useCropView = true;
                    contentType = "smartType";
                    resultCode = 1;
                    // 屏蔽选择图像识别形式
                    typeSelectView.setVisibility(View.GONE);
                    break;
                case 2:
                    cameraSwitchIcon.setImageResource(R.drawable.ico_camera_rotate);
                    cameraSwitchIcon.setOnClickListener(rotateListener);
                    list.add(new TypeSelectView.TypeSelectItem(201, "颜值测试"));
                    list.add(new TypeSelectView.TypeSelectItem(202, "年龄测试"));
                    typeSelectView.setDatas(list);
                    contentType = "general";
                    resultCode = 201;
                    footer.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    list.add(new TypeSelectView.TypeSelectItem(3, "身份证正面"));
                    list.add(new TypeSelectView.TypeSelectItem(4, "身份证反面"));
                    list.add(new TypeSelectView.TypeSelectItem(6, "银行卡"));
                    list.add(new TypeSelectView.TypeSelectItem(8, "行驶证"));
                    list.add(new TypeSelectView.TypeSelectItem(7, "驾照"));
                    typeSelectView.setDatas(list);
                    contentType = "smartType";
                    resultCode = 3;
                    footer.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    contentType = "general";
                    resultCode = 104;
                    break;
                case 5:
                    contentType = "general";
                    resultCode = 103;
                    break;
                case 6:
                    contentType = "general";
                    resultCode = 101;
                    break;
                case 8:
                    useCropView = true;
                    contentType = "smartType";
                    resultCode = 10;
                    multiMode = true;
                    break;
                case 9:
                    useCropView = true;
                    list.add(new TypeSelectView.TypeSelectItem(1001, "单页单张"));
                    list.add(new TypeSelectView.TypeSelectItem(1002, "单页两张"));
                    contentType = "smartType";
                    resultCode = 1001;
                    multiMode = true;
                    typeSelectView.setDatas(list);
                    footer.setVisibility(View.VISIBLE);
                    NoCancelDialog tips = new NoCancelDialog(CameraActivity.this);
                    tips.show();
                    break;
                case 10:
                    contentType = "general";
                    resultCode = 105;
                    break;
                case 11:
                    contentType = "general";
                    resultCode = 100;
                    break;
                case 12:
                    contentType = "general";
                    resultCode = 3001;
                    break;
                case 13:
                    useCropView = true;
                    contentType = "smartType";
                    resultCode = 3;
                    break;
                case 14:
                    contentType = "general";
                    resultCode = 109;
                    break;
                case 15:
                    contentType = "general";
                    resultCode = 200;
                    break;
                default:
                    break;
            }
            // The initial mask is applied before the type listener is attached, so later picks go
            // through onTypeChanged.
            applyTypeMask(nativeToken);
            typeSelectView.setTypeSelect(new CameraTypeListener(this, nativeToken));
        }

        Runnable clearCache = new Runnable() {
            @Override
            public void run() {
                Glide.get(CameraActivity.this).clearDiskCache();
            }
        };
        CameraExecutor.executor.execute(clearCache);
        cameraView.setAutoPictureCallback(autoPictureCallback);

        // Pictures carried in from the calendar entry show the badge, count and latest thumbnail
        // straight away.
        if (picPaths.size() > 0) {
            multiPicLayout.setVisibility(View.VISIBLE);
            picCountText.setText("" + picPaths.size());
            String lastPath = picPaths.get(picPaths.size() - 1);
            Glide.with(this).load(lastPath).into(lastPicThumb);
        }

        // Rotates cropImageView's bitmap 90 degrees clockwise with the same centre-to-centre
        // matrix as cropRotateListener, hands the result back through setImageToCrop, and
        // reapplies the full-image crop for resultCode 10 as showResult does.
        findViewById(R.id.rotate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b = cropImageView.getBitmap();
                if (b == null) {
                    return;
                }

                Matrix matrix = new Matrix();
                int cx = b.getWidth() / 2;
                int cy = b.getHeight() / 2;
                matrix.postTranslate(-cx, -cy);
                matrix.postRotate(90);
                matrix.postTranslate(cy, cx);
                Bitmap output = Bitmap.createBitmap(b.getHeight(), b.getWidth(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(output);
                canvas.drawBitmap(b, matrix, null);
                b.recycle();
                if (output != null) {
                    cropImageView.setImageToCrop(output);
                }
                if (resultCode == 10) {
                    cropImageView.setFullImgCrop();
                }
            }
        });

        // Saves the crop on the executor. If crop throws or returns null, the whole bitmap is
        // used. Images wider than 1200 are scaled to width 1200 with the same aspect ratio, so
        // 3000x4000 becomes 1200x1600 because 1200*4000/3000 = 1600. The file is written as
        // quality-85 JPEG.
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable saveTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileOutputStream fos = new FileOutputStream(outputFile);
                            Bitmap b2 = null;
                            Bitmap b;
                            try {
                                b = cropImageView.crop();
                            } catch (Exception e) {
                                e.printStackTrace();
                                b = null;
                            }
                            if (b == null) {
                                b = cropImageView.getBitmap();
                            }
                            if (b.getWidth() > 1200) {
                                b2 = Bitmap.createScaledBitmap(b, 1200, 1200 * b.getHeight() / b.getWidth(), true);
                            }
                            if (b2 != null) {
                                b2.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                            } else {
                                b.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                            }

                            fos.close();
                            b.recycle();
                            if (b2 != null) {
                                b2.recycle();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The displayed bitmap is recycled after the save, before the result is
                        // returned.
                        if (cropImageView.getBitmap() != null) {
                            cropImageView.getBitmap().recycle();
                        }
                        Intent data = new Intent();
                        data.putExtra("contentType", contentType);
                        // This result step matches autoPictureCallback: single mode returns
                        // resultCode (with the language pair for 3001), and multi mode goes
                        // through saveAndFinish.
                        if (!multiMode) {
                            if (resultCode == 3001) {
                                data.putExtra("translate_from", translateFrom);
                                data.putExtra("translate_to", translateTo);
                            }
                            setResult(resultCode, data);
                            finish();
                        } else {
                            saveAndFinish(CameraActivity.this);
                        }
                    }
                };
                CameraExecutor.executor.execute(saveTask);
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraPreview();
            }
        });

        // Single mode hides the picture badge but keeps picPaths, so switching back to multi shows
        // them again.
        singleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiMode = false;
                singleTab.setTextColor(getResources().getColor(R.color.tab_indicator));
                singleTab.setBackgroundResource(R.drawable.tab_mask_b);
                multiTab.setTextColor(getResources().getColor(R.color.white));
                multiTab.setBackgroundResource(R.drawable.tab_mask_a);
                multiPicLayout.setVisibility(View.GONE);
            }
        });

        multiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi mode is allowed only when the key_vip_status preference is exactly "1";
                // otherwise the reward dialog is shown and nothing changes.
                String isVip = ImageUtils.getStringPref("key_vip_status", "");

                if (!"1".equals(isVip)) {
                    new VipRewardDialog(CameraActivity.this).show();
                    return;
                }
                multiMode = true;

                multiTab.setTextColor(getResources().getColor(R.color.tab_indicator));
                multiTab.setBackgroundResource(R.drawable.tab_mask_b);
                singleTab.setTextColor(getResources().getColor(R.color.white));
                singleTab.setBackgroundResource(R.drawable.tab_mask_a);
                if (picPaths.size() > 0) {
                    multiPicLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the collected pictures. For resultCode 10 it updates or creates the calendar
        // entry, replaces this screen with ImagesActivity and bypasses the finish prompt. For
        // other codes it opens ImagesActivity (for 1 or 9) or ScanMultiActivity for a result,
        // which can come back as result code 7.
        multiPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("scan_type", resultCode);
                data.putExtra("scan_root_name", getOutputDir());
                data.putStringArrayListExtra("key_multi_pics", picPaths);

                if (resultCode == 10) {
                    if (calendarEntry != null) {
                        try {
                            // An existing entry keeps its other JSON keys; only pics is rebuilt
                            // from the current picPaths in order.
                            JSONObject json = new JSONObject(calendarEntry.getData());
                            JSONArray picsArray = new JSONArray();
                            for (int i = 0; i < picPaths.size(); i++) {
                                JSONObject item = new JSONObject();
                                item.put("path", picPaths.get(i));
                                picsArray.put(item);
                            }
                            json.put("pics", picsArray);
                            calendarEntry.setData(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A new entry stores a formatted name, the output root and the pics. Its
                        // dateline is today's value from AiDataUtil.getToday parsed as an int, its
                        // timestamp is in seconds and its updatetime is 0.
                        long curTime = System.currentTimeMillis();
                        SimpleDateFormat formatter = new SimpleDateFormat("新文档yyyy/MM/dd HH:mm");
                        Date curDate = new Date(curTime);
                        JSONObject extraData = new JSONObject();
                        try {
                            extraData.put("name", formatter.format(curDate));
                            extraData.put("root", getOutputDir());
                            JSONArray picsArray = new JSONArray();
                            for (int i = 0; i < picPaths.size(); i++) {
                                JSONObject item = new JSONObject();
                                item.put("path", picPaths.get(i));
                                picsArray.put(item);
                            }
                            extraData.put("pics", picsArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        calendarEntry = new CalendarEntity();
                        int date = Integer.parseInt(AiDataUtil.getToday());
                        calendarEntry.setDateline(date);
                        calendarEntry.setType(EventType.EVENT_DOC_SCAN);
                        calendarEntry.setTimestamp(System.currentTimeMillis() / 1000);
                        calendarEntry.setUpdatetime(0L);
                        calendarEntry.setData(extraData.toString());
                    }
                    data.putExtra("key_entity", calendarEntry);
                    data.setClass(CameraActivity.this, ImagesActivity.class);
                    if (cropImageView.getBitmap() != null && !cropImageView.getBitmap().isRecycled()) {
                        cropImageView.getBitmap().recycle();
                    }
                    // The base finish skips this class's prompt; the crop bitmap was recycled just
                    // above, the same as in the non-prompt branch of finish.
                    CameraActivity.super.finish();
                    startActivity(data);
                } else {
                    if (resultCode == 9 || resultCode == 1) {
                        data.setClass(CameraActivity.this, ImagesActivity.class);
                    } else {
                        data.setClass(CameraActivity.this, ScanMultiActivity.class);
                    }
                    startActivityForResult(data, 0);
                }
            }
        });

        // Filter names and icons pair up by index, five of each, and showResult builds one
        // thumbnail per pair.
        filterNames.add("原图");
        filterNames.add("增强");
        filterNames.add("扫描");
        filterNames.add("灰度");
        filterNames.add("反转");

        filterIcons.add(R.drawable.filter_o);
        filterIcons.add(R.drawable.filter_3);
        filterIcons.add(R.drawable.filter_7);
        filterIcons.add(R.drawable.filter_2);
        filterIcons.add(R.drawable.filter_4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared capture timer is cancelled and cleared so it does not fire after the screen
        // is gone.
        Timer timer = CameraExecutor.timer;
        if (timer != null) {
            timer.cancel();
            CameraExecutor.timer = null;
        }
        // The model is released under the same condition under which applyTypeMask may start
        // native scanning.
        if (nativeEnable && !nativeEnableManual) {
            IDcardQualityProcess.getInstance().releaseModel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the camera (800) and storage (801) grants call setPreviewActive(true) on the
        // controller; each denial shows its own long toast.
        switch (requestCode) {
            case 800:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((CameraController) cameraView.getCameraControl()).setPreviewActive(true);
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.camera_permission,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 801:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((CameraController) cameraView.getCameraControl()).setPreviewActive(true);
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.watermark_write_external_permission,
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CameraController) cameraView.cameraControl).setPreviewActive(false);
        cameraView.setKeepScreenOn(true);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview callback is cleared and the preview stopped before release. The controller's
        // camera reference is set to null so that later code such as rotateListener and the next
        // resume sees no open camera, and its cached preview data is dropped.
        CameraController controller = (CameraController) cameraView.cameraControl;
        Camera camera = controller.camera;
        if (camera != null) {
            camera.setPreviewCallback(null);
            controller.stopPreview();
            Camera current = controller.camera;
            controller.camera = null;
            current.release();
            controller.camera = null;
            controller.previewData = null;
        }
        cameraView.setKeepScreenOn(false);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

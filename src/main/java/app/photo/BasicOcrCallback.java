/*
 * Once the OCR SDK hands over an access token, this listener shrinks and rotates the image at
 * parent.imagePath into a JPEG in the app cache directory. It then builds a general basic
 * recognition request whose result goes to GeneralOcrCallback. If the service's token is missing
 * or expired at send time, it attaches the request to a fresh token init instead of sending it.
 * Errors at the token stage reach the caller's callback as null.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.baidu.ocr.sdk.AkSkTokenListener;
import com.baidu.ocr.sdk.LicenceTokenListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.RecognizeRequest;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.utils.GeneralSimpleResultParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BasicOcrCallback implements OnResultListener {

    /**
     * Supplies the context, the image path and the final callback; GeneralOcrCallback reaches that
     * callback through owner.parent.
     */
    public final ParsedOcrCallback parent;

    public BasicOcrCallback(ParsedOcrCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(OCRError error) {
        // Failure is reported to the caller as a null result, then logged.
        parent.callback.onResult(null);
        error.printStackTrace();
    }

    @Override
    public void onResult(Object result) {
        AccessToken token = (AccessToken) result;
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        File file = new File(parent.imagePath);
        param.setImageFile(file);
        // 调用通用文字识别服务
        OCR service = OCR.getInstance(parent.context);
        File imageFile = param.getImageFile();
        int THRESHOLD_WIDTH = 1280;
        int THRESHOLD_HEIGHT = 1280;
        // Named by the current time in milliseconds; param points at this file afterwards even if
        // the compression below throws.
        File compressedFile = new File(service.context.getCacheDir(), String.valueOf(System.currentTimeMillis()));
        String filePath = imageFile.getAbsolutePath();
        String compressedPath = compressedFile.getAbsolutePath();

        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, boundsOptions);
            Matrix matrix = new Matrix();
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // EXIF values other than the three rotations, such as flips, fall to the default and
            // rotate by 0.
            if (orientation != 0) {
                int degree;
                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                }

                matrix.preRotate(degree);
            }

            int maxSize = Math.max(THRESHOLD_WIDTH, THRESHOLD_HEIGHT);
            // targetSize is the shorter side capped at 1280, e.g. 4000x3000 gives min(3000, 1280)
            // = 1280.
            int targetSize = Math.min(boundsOptions.outWidth, boundsOptions.outHeight);
            targetSize = Math.min(targetSize, maxSize);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            int height = boundsOptions.outHeight;
            int width = boundsOptions.outWidth;
            int sampleSize = 1;
            if (height > targetSize || width > targetSize) {
                // Halves both sides once, then doubles sampleSize while both halves divided by it
                // still reach targetSize: for 4000x3000 the halves are 2000x1500, s=1 passes, s=2
                // gives 750 < 1280, so sampleSize is 2.
                for(height /= 2, width /= 2; height / sampleSize >= targetSize && width / sampleSize >= targetSize; sampleSize *= 2) {
                }
            }

            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inScaled = true;
            // Scale factor is inTargetDensity/inDensity, applied after sampling: for 4000x3000,
            // 2560/4000 = 0.64, so the 2000x1500 sample becomes 1280x960.
            decodeOptions.inDensity = boundsOptions.outWidth;
            decodeOptions.inTargetDensity = targetSize * sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
            FileOutputStream out = new FileOutputStream(compressedPath);

            try {
                // Turned upright by the EXIF rotation, as the JPEG written keeps no EXIF; JPEG at
                // quality 80; the stream is closed in finally even if compress throws.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        param.setImageFile(compressedFile);
        OnResultListener require = new GeneralOcrCallback(this);
        GeneralSimpleResultParser cb = new GeneralSimpleResultParser();
        // Bundles the service, params, parser, compressed file and GeneralOcrCallback.
        RecognizeRequest request = new RecognizeRequest(service,"https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?",
                param, cb, compressedFile,
                require);
        boolean complete  = true;
        // The token is read under the service's lock.
        synchronized (service) {
            if (service.accessToken == null || service.accessToken.hasExpired())
                complete = false;
        }
        if (complete) {
            request.send(service.accessToken);
        } else {
            // When authStatus is 2, the AK/SK init runs with ak and sk; when 1, the licence init
            // runs; any other value leaves the request unsent.
            if (service.authStatus == 2) {
                service.initAccessTokenWithAkSk(new AkSkTokenListener(service, request), service.context,
                        service.ak, service.sk);
            }
            if (service.authStatus == 1) {
                service.initAccessToken(new LicenceTokenListener(service, request), service.context);
            }
        }
    }
}

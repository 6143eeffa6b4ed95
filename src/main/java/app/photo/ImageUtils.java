/*
 * Static helpers for a photo app. They cover settings stored in a private "settings" preferences
 * file and the app's manifest meta-data, plus decoding, downscaling, EXIF-based rotation and
 * OpenCV filtering of bitmaps. They also save bitmaps to app storage, the DCIM Camera folder or an
 * export folder, ask the media scanner to index saved files, list MediaStore files by MIME type,
 * send a drawable to WeChat and convert dp to px. loadScaledBitmap decodes through
 * decodeSampledBitmap, both filters pass through sharpenMat, and saveBitmapToGallery goes through
 * saveBitmapToFile, which falls back to saveBitmapToExport. Shared state is the dpCache map and
 * the preferences file, both reached through CustomApplication.getInstance().
 */
package app.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui.dialog.FeedbackDialog;

import app.common.text.util.StringUtils;

import com.mn.idphoto.CustomApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import graphics.filter.FilterSettings;

import imaging.cv.OpenCvConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds only static members, so every method depends solely on its arguments, the shared
 * preferences and the cached dp values below.
 */
public class ImageUtils {

	/**
	 * Content URI of the external volume's MediaStore Files table, which queryMediaFiles reads
	 * from.
	 */
	public static final Uri externalFilesUri = MediaStore.Files
			.getContentUri("external");
	/**
	 * Projection for queryMediaFiles; only the DATA column, which holds the file path, is read
	 * back from the cursor.
	 */
	public static final String[] mediaColumns = { MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED };
	/**
	 * Maps the string form of a dp value (3.0F gives the key "3.0") to its rounded pixel size, so
	 * display density is read once per distinct dp value.
	 */
	public static HashMap<String, Integer> dpCache = new HashMap<String, Integer>();

	/**
	 * Two fixed filter presets built once when this nested class is first used: both use
	 * FilterMode.ALL and 0 as the second argument, differing only in size (3dp for presetSmall,
	 * 5dp for presetLarge, converted to px).
	 */
	public static class FilterPresets{
		public static final FilterSettings presetSmall;
		public static final FilterSettings presetLarge;

		static {
			// touching FilterSettings and dpToPx loads the class and fills the dp cache
			Object defaults = FilterSettings.defaults;
			ImageUtils.dpToPx(3.0F);
			defaults = FilterSettings.defaults;
			ImageUtils.dpToPx(3.0F);
			defaults = FilterSettings.defaults;
			ImageUtils.dpToPx(3.0F);
			defaults = FilterSettings.defaults;
			ImageUtils.dpToPx(3.0F);
			defaults = FilterSettings.defaults;
			ImageUtils.dpToPx(3.0F);
			// With density 2.0 this gives 3.0 * 2.0 + 0.5 = 6.5, truncated to 6 px.
			int smallSize = ImageUtils.dpToPx(3.0F);
			FilterSettings.FilterMode mode = FilterSettings.FilterMode.ALL;
			presetSmall = new FilterSettings(smallSize, 0, mode);
			defaults = FilterSettings.defaults;
			ImageUtils.dpToPx(3.0F);
			int largeSize = ImageUtils.dpToPx(5.0F);
			presetLarge = new FilterSettings(largeSize, 0, mode);
		}
	}
	/**
	 * Scans the app's meta-data keys for an exact match and returns its value as text through "" +
	 * value, so an Integer 5 comes back as "5". A missing key, absent meta-data or any lookup
	 * exception all yield "" rather than null.
	 */
	public static String getMetaDataValue(Context context, String name) {
	    String value = null;
	    // Locks on the passed context, so concurrent callers sharing that context read meta-data
	    // one at a time.
	    synchronized (context) {
		    try {
		        PackageManager packageManager = context.getPackageManager();
		        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				for (String key : applicationInfo.metaData.keySet()) {
					if (key.equals(name)) {
						value = "" + applicationInfo.metaData.get(key);
						break;
					}
				}
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    if (value == null) {
		        value = "";
		    }
	    }
	    return value;
	}
	/**
	 * Preference getters and setters all use the same private "settings" file of the application
	 * instance; getters return def when the key is absent.
	 */
	public static int getIntPref(String key, int def) {
		return CustomApplication
				.getInstance()
				.getSharedPreferences("settings",
						Context.MODE_PRIVATE).getInt(key, def);
	}
	public static String getStringPref(String key, String def) {
		return CustomApplication
				.getInstance()
				.getSharedPreferences("settings",
						Context.MODE_PRIVATE).getString(key, def);
	}
	public static boolean getBoolPref(String key, boolean def) {
		return CustomApplication
				.getInstance()
				.getSharedPreferences("settings",
						Context.MODE_PRIVATE).getBoolean(key, def);
	}

	/**
	 * commit() writes synchronously and returns whether the write reached storage, which is what
	 * these setters return.
	 */
	public static boolean putIntPref(String key, int value) {
		return CustomApplication.getInstance()
				.getSharedPreferences("settings",
						Context.MODE_PRIVATE).edit().putInt(key, value)
				.commit();
	}
	public static boolean putStringPref(String key, String value) {
		return CustomApplication.getInstance()
				.getSharedPreferences("settings",
						Context.MODE_PRIVATE).edit().putString(key, value)
				.commit();
	}
	public static boolean putBoolPref(String key, boolean value) {
		return CustomApplication.getInstance()
				.getSharedPreferences("settings",
						Context.MODE_PRIVATE).edit().putBoolean(key, value)
				.commit();
	}
	/**
	 * Returns true when the stored "ad_show" value is at least 14, or at least 13 with a matching
	 * UMENG_CHANNEL meta-data value. For example, 13 with any other channel gives false, and an
	 * unset preference reads as 0, which gives false.
	 */
	public static boolean shouldShowAd(Context context){
		int ver = getIntPref("ad_show", 0);
		String channel = getMetaDataValue(context, "UMENG_CHANNEL");
		return ver>=14 ||(ver>=13 && "huawei".equals(channel));
	}
	/**
	 * Emits one dummy item, subscribed on the io scheduler and observed on the Android main
	 * thread. The Toast is therefore always created on the main thread, whichever thread calls
	 * this.
	 */
	public static void showToast(final String content) {
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				subscriber.onNext(null);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object params) {
						Toast.makeText(
								CustomApplication.getInstance(),
								content,
								Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * Decodes the drawable, wraps it as a WeChat image message and builds a PNG thumbnail whose
	 * longer side is 100 px. It then sends the request to the scene given by shareType, creating
	 * an IWXAPI only when none is passed.
	 */
	public static void shareResourceToWeChat(IWXAPI iwxapi, int resId, Context context, int shareType) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		WXImageObject wxImageObject= new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxImageObject;
		Bitmap thumb = bmp;
		byte[] thumbBytes;
		// If the resource cannot be decoded, the thumbnail is an empty byte array and the message
		// still carries the null-bitmap image object.
		if(thumb == null){
			thumbBytes = new byte[0];
		}else{
			int x , y;
			// Keeps the aspect ratio: a 400x200 image has the wider side, so x = 100 and y = 200 *
			// (100 / 400) = 50.
			if(thumb.getHeight()>thumb.getWidth()){
				y = 100;
				x = (int) (thumb.getWidth() * (y / ((float) thumb.getHeight())));
			}else {
				x = 100;
				y = (int) (thumb.getHeight() * (x / ((float) thumb.getWidth())));
			}
			if (thumb.getConfig() == null){
				if(thumb.isMutable()){
					thumb.setConfig(Bitmap.Config.RGB_565);
				}
			}
			Bitmap scaled = Bitmap.createScaledBitmap(thumb,
					x, y, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			scaled.compress(Bitmap.CompressFormat.PNG, 100, baos);
			// Both bitmaps are recycled once the thumbnail bytes exist, so the WXImageObject must
			// already hold what it needs from bmp by this point.
			scaled.recycle();
			bmp.recycle();
			thumbBytes = baos.toByteArray();
			try {
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		msg.thumbData = thumbBytes;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds, as text, serves as the transaction id tying the
		// request to its response.
		req.transaction = System.currentTimeMillis() + "";
		req.message = msg;
		req.scene = shareType;
		if (iwxapi == null)
			iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		iwxapi.sendReq(req);
	}

	/**
	 * Scales to exact target dimensions, stretching if the aspect ratios differ: 200x100 to
	 * 100x100 uses factors 0.5 and 1.0. The source bitmap is left untouched and a new one is
	 * returned.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight){
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float)newWidth / width, (float)newHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, (int)width, (int)height, matrix, true);
	}

	/**
	 * Runs the bitmap through OpenCV and writes the result back into the same bitmap, which is
	 * also returned. Pixels are scaled to the 0..1 float range, flattened and sharpened by
	 * sharpenMat, then blurred with a 1x1 kernel.
	 */
	public static Bitmap grayscaleBlurBitmap(Bitmap bitmap) {
		Mat source = new Mat();
		Utils.bitmapToMat(bitmap, source);
		Mat dest;
		//convert float range to 0~1
		source.convertTo(source, OpenCvConstants.floatType, 1 / 255.);
		dest = ImageUtils.sharpenMat(source, 0);
		Imgproc.GaussianBlur(dest, dest, new Size(1f, 1f), 0f, 0f, Core.BORDER_DEFAULT);
		Utils.matToBitmap(dest, bitmap);
		return bitmap;
	}

	/**
	 * Like grayscaleBlurBitmap but converts to one gray channel first and ends with an adaptive
	 * threshold. Each pixel becomes 255 if it exceeds the mean of its 31x31 neighbourhood minus
	 * 30, else 0. The result overwrites the input bitmap.
	 */
	public static Bitmap binarizeBitmap(Bitmap bitmap) {
		Mat source = new Mat();
		Utils.bitmapToMat(bitmap, source);
		Imgproc.cvtColor(source, source, Imgproc.COLOR_BGR2GRAY);

		//convert float range to 0~1
		source.convertTo(source, OpenCvConstants.floatType, 1 / 255.);
		Mat sharpenedMat = ImageUtils.sharpenMat(source, 0);
		Imgproc.GaussianBlur(sharpenedMat, sharpenedMat, new Size(1f, 1f), 0f, 0f, Core.BORDER_DEFAULT);
		Imgproc.adaptiveThreshold(sharpenedMat, sharpenedMat, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 31, 30);

		Utils.matToBitmap(sharpenedMat, bitmap);
		return bitmap;
	}

	/**
	 * Expects a float Mat scaled to 0..1. Dividing by a heavily blurred copy evens out slow
	 * lighting changes, with a 31x31 Gaussian when baseFilter is 1 and a 101x101 box blur
	 * otherwise. Then unsharp masking adds 1.01 times the difference from a 7x7 blur, and the sum
	 * is scaled by 255 into the byte type. Values above 1 saturate at 255.
	 */
	public static Mat sharpenMat(Mat source, int baseFilter) {
		final float strength = 101 / 100.0F;
		Mat base = new Mat();
		Mat dest = new Mat();
		Mat result = new Mat();
		// Both callers in this class pass 0, so they take the box-blur base.
		if (baseFilter == 1) {
			Imgproc.GaussianBlur(source, base, new Size(31f, 31), 0f, 0f, Core.BORDER_DEFAULT);
		} else {
			Imgproc.blur(source, base, new Size(101f, 101));
		}
		Core.divide(source, base, dest);
		//get high-frequency info which includes edges
		Mat sharpened = new Mat();
		Mat m = new Mat();
		Imgproc.GaussianBlur(dest, m, new Size(7, 7), 3.0, 3.0, Core.BORDER_DEFAULT);
		Mat mk = new Mat();
		Core.subtract(dest, m, mk);
		Core.addWeighted(dest, 1, mk, strength, 0f, sharpened);
		sharpened.convertTo(result, OpenCvConstants.byteType, 255.0);
		return result;
	}

	/**
	 * Counts saves in "key_save_count" until "key_has_star" is set: the call that reads a count of
	 * 2, the third one, sets the flag and shows the feedback dialog. After that the method does
	 * nothing, and the counter stops growing.
	 */
	public static void maybeShowStarDialog(Context context) {
		final boolean hasStar = ImageUtils.getBoolPref("key_has_star",
				false);
		if (!hasStar) {
			final int count = ImageUtils.getIntPref("key_save_count", 0);
			ImageUtils.putIntPref("key_save_count",
					count + 1);
			if (count >= 2 && !hasStar) {
				ImageUtils.putBoolPref("key_has_star", true);
				new FeedbackDialog(context).show();
			}
		}
	}

	/**
	 * 复制单个文件
	 *
	 * @param oldPath
	 *            String 原文件路径
	 * @param newPath
	 *            String 复制后路径
	 * @return boolean
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		// Returns true only after all bytes are copied in 1024-byte chunks. It returns false when
		// the source is missing, is a directory or is unreadable, and also on any exception such
		// as an unwritable destination. An existing destination file is overwritten.
		int byteread = 0;
		try {
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { // 文件存在时
				if (oldfile.isFile()) {
					if (oldfile.canRead()) {
						InputStream inStream = new FileInputStream(oldPath); // 读入原文件
						FileOutputStream fs = new FileOutputStream(newPath);
						byte[] buffer = new byte[1024];
						while ((byteread = inStream.read(buffer)) != -1) {
							fs.write(buffer, 0, byteread);
						}
						inStream.close();
						fs.flush();
						fs.close();
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns null if the file cannot be opened or read; BitmapFactory also yields null for data
	 * it cannot decode.
	 */
	public static Bitmap decodeFile(String name) {
		Bitmap bitmap;
		try {
			InputStream in = new FileInputStream(name);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already be
	 * laid out; a zero width or height makes createBitmap throw.
	 */
	public static Bitmap captureView(View view) {
		Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screenshot));
		return screenshot;
	}
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncation: 3dp at density 1.5 is 4.5 + 0.5
	 * = 5 px. Results are cached per dp, so a later change of density is not reflected.
	 */
	public static int dpToPx(float dp) {
		String key = dp + "";
		if(dpCache.containsKey(key))
			return dpCache.get(key);
		float px = dp * CustomApplication.getInstance().getResources().getDisplayMetrics().density;
		int pxi = (int) (px + 0.5f);
		dpCache.put(key, pxi);
		return pxi;
	}

	/**
	 * Decodes with a 3200 px limit, then fits the image within 1600x1600 keeping its aspect ratio.
	 * Images already inside that box are copied unchanged. It returns null if decoding fails or
	 * the scaled bitmap cannot be allocated.
	 */
	public static Bitmap loadScaledBitmap(String path, int dstWidth) throws OutOfMemoryError {
		Bitmap bitmap = null;
		Bitmap destmap = null;
		try {
			bitmap = ImageUtils.decodeSampledBitmap(path, 3200);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (bitmap != null) {
			final int width = bitmap.getWidth();
			final int height = bitmap.getHeight();
			if (width <= 1600 && height <= 1600) {
				destmap = Bitmap.createBitmap(bitmap);
			} else {
				// the image is large
				final Matrix matrix = new Matrix();
				float scaleX, scaleY;
				if (width > height) {
					// The target side is computed in integer arithmetic before becoming a float:
					// 3200x2400 gives scaleY = 2400 * 1600 / 3200 = 1200 and scaleX = 1600, so
					// both factors become 0.5.
					scaleY = (height * 1600 / width);
					scaleX = 1600;
				} else {
					scaleX = (width * 1600 / height);
					scaleY = 1600;
				}
				scaleX = scaleX / width;
				scaleY = scaleY / height;
				matrix.postScale(scaleX, scaleY);
				try {
					destmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
							matrix, true);

				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}
		return destmap;
	}
	/**
	 * Reads the EXIF orientation, decodes a power-of-two subsample so neither side exceeds
	 * reqSize, and rotates upright. An unreadable EXIF block leaves orientation at 0, meaning no
	 * rotation.
	 */
	public static Bitmap decodeSampledBitmap(String fileName, int reqSize) throws IOException{
		int orientation=0;
		try {
			ExifInterface exif = new ExifInterface(fileName);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				orientation = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				orientation = 270;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				orientation = 90;
			} else {
				orientation = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream boundsStream = new FileInputStream(fileName);
		// With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
		// filled, which drives the sample size loop.
		BitmapFactory.decodeStream(boundsStream, null, options);
		boundsStream.close();

		// Calculate inSampleSize
		int scale = 0;
		// Halves the bounds until both fit: 4000x3000 with reqSize 3200 stops at scale 1
		// (2000x1500), so inSampleSize becomes 2.
		while ((options.outWidth >> scale) > reqSize
				|| (options.outHeight >> scale) > reqSize)
			scale++;

		// Decode bitmap with inSampleSize set
		options.inSampleSize = (int) Math.pow(2, scale);
		options.inJustDecodeBounds = false;
		options.inTargetDensity = DisplayMetrics.DENSITY_HIGH;
		InputStream decodeStream = new FileInputStream(fileName);
		Bitmap b = BitmapFactory
				.decodeStream(decodeStream, null, options);
		decodeStream.close();
		// Rotate the image back to straight.
		if (orientation != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);

			Bitmap rotatedBitmap = null;
			try {
				// Rotation needs a second full-size bitmap; if that allocation fails, the
				// unrotated image is returned instead of failing the whole decode.
				rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), matrix, true);
			} catch (OutOfMemoryError e) {
				// keep the unrotated bitmap
			}
			if (rotatedBitmap == null) {
				rotatedBitmap = b;
			}
			// Recycles the source only when createBitmap produced a distinct bitmap, so the
			// returned one is never a recycled object.
			if (b != rotatedBitmap)
				b.recycle();
			b = rotatedBitmap;
		}
		return b;
	}
	/**
	 * Fixed file names in internal storage, so each save to these paths replaces the previous
	 * image.
	 */
	public static File getCardFile(Context context) {
		return new File(context.getFilesDir(), "card.jpg");
	}
	public static File getPicFile(Context context) {
		return new File(context.getFilesDir(), "pic.jpg");
	}
	/**
	 * Writes a JPEG at quality 90 to the given file and returns true on success. On any exception
	 * it saves a copy through saveBitmapToExport instead, but still returns false, so callers skip
	 * their own scan and toast.
	 */
	public static boolean saveBitmapToFile(Context context, Bitmap bmp,
										   String name, File file) {
		String dirPath = Environment.getExternalStorageDirectory() + File.separator
				+ Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
		boolean result = false;
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file.toString());
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
			result = true;
		} catch (Exception e) {
			saveBitmapToExport(context, bmp, name);
			e.getStackTrace();
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	public static void saveBitmapToGallery(Context context, Bitmap bmp, String name){
		final String dirPath = Environment.getExternalStorageDirectory() + File.separator
				+ Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
		// appendSuffix is applied to name with ".jpg", and the file is placed in the DCIM Camera
		// folder of external storage.
		final File file = new File(dirPath,
				StringUtils.appendSuffix(name, ".jpg"));

		final boolean success = ImageUtils.saveBitmapToFile(context, bmp, name, file);
		// Only a direct save is scanned and announced here; the export fallback broadcasts its own
		// scan and shows its own toast.
		if (success) {
			scanMediaFile(context, file);
			ImageUtils.showToast("图片已保存到相册");
		}
	}
	/**
	 * Broadcasts a scan request for one file, so the gallery can list it.
	 */
	public static void scanMediaFile(Context context, File file){
		final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		final Uri contentUri = Uri.fromFile(file);
		intent.setData(contentUri);
		context.sendBroadcast(intent);
	}
	/**
	 * Returns the paths of external MediaStore files whose MIME type equals one of the arguments,
	 * newest modification first, or an empty list when the query yields no cursor. Each MIME type
	 * fills one "?" in the selection, so the argument array matches the placeholders one to one.
	 */
	public static List<File> queryMediaFiles(Context context, String...mimeTypes) {
        Cursor cursor = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			cursor = resolver.query(externalFilesUri, mediaColumns,
			        constructBucketQuerySql(mimeTypes),
					mimeTypes,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
			if (cursor != null) {
                List<File> filesList = new ArrayList<File>();
                // Images.Media.DATA names the same path column as Files DATA in the projection, so
                // this index points at the file path.
                int pathIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(pathIdx);
                    filesList.add(new File(path));
                }
                return filesList;
            }
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return Collections.emptyList();
    }
	/**
	 * Joins one equality test per type with OR and drops the trailing " OR " by cutting after the
	 * last ')'. For two types this gives "(mime_type==?) OR (mime_type==?)".
	 */
	private static String constructBucketQuerySql(String...mimeTypes){
		StringBuilder sb = new StringBuilder();
		for(String type : mimeTypes){
			sb.append("(" + MediaStore.Files.FileColumns.MIME_TYPE + "==?) OR ");
		}
		return sb.substring(0, sb.lastIndexOf(")") + 1);
	}
	/**
	 * Writes a quality-100 JPEG into the saomiao/export/pics folder of external storage, creating
	 * the folder on first use. It then requests a media scan and shows a toast; any failure
	 * returns false without either.
	 */
	public static boolean saveBitmapToExport(Context context, Bitmap bm,
                                             String name) {
        String filePath = Environment.getExternalStorageDirectory().toString()
                + "/saomiao/export/pics";
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdirs creates the folders above it too, as on a first export none exists.
            file.mkdirs();
        }
		File f = new File(file, StringUtils.appendSuffix(name, ".jpg"));
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(f));
			context.sendBroadcast(intent);
			ImageUtils.showToast("图片已保存");
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Detaches drawables so their bitmaps can be released: the background of any view, the image
	 * of an ImageView, and recursively the same for every child of a ViewGroup. A null view does
	 * nothing.
	 */
	public static void recycleView(View view){
		if (view != null) {
			view.setBackgroundDrawable(null);
		}
		if(view instanceof ImageView){
			((ImageView)view).setImageDrawable(null);
		}else if(view instanceof ViewGroup){
			final ViewGroup viewGroup = (ViewGroup)view;
			final int childCount = viewGroup.getChildCount();
			for(int i=0;i<childCount;i++){
				recycleView(viewGroup.getChildAt(i));
			}
		}
	}
}

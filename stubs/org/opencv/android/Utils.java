// Stand-in for OpenCV for Android's Utils (org.opencv.android.Utils): copies between a Bitmap and
// the plain Java Mat of this stand-in. bitmapToMat gives a CV_8U matrix of 4 channels in R, G, B, A
// order, as OpenCV's does; matToBitmap takes 1 (grey), 3 (R, G, B) or 4 (R, G, B, A) channels of
// CV_8U, of the bitmap's size, into the (mutable) bitmap.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] data = new float[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (p >> 16) & 0xFF;
            data[i * 4 + 1] = (p >> 8) & 0xFF;
            data[i * 4 + 2] = p & 0xFF;
            data[i * 4 + 3] = (p >>> 24);
        }
        mat.set(h, w, 4, CvType.CV_8U, data);
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int n = mat.channels;
        if (mat.rows != h || mat.cols != w || mat.depth != CvType.CV_8U || (n != 1 && n != 3 && n != 4)) {
            throw new IllegalArgumentException("matToBitmap needs a CV_8UC1, CV_8UC3 or CV_8UC4 matrix of the bitmap's size");
        }
        int[] pixels = new int[w * h];
        float[] d = mat.data;
        for (int i = 0; i < pixels.length; i++) {
            int r = (int) d[i * n], g = n == 1 ? r : (int) d[i * n + 1], b = n == 1 ? r : (int) d[i * n + 2];
            int a = n == 4 ? (int) d[i * n + 3] : 255;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}

// Stand-in for OpenCV's Imgproc (org.opencv.imgproc.Imgproc): the filters the app calls, computed in
// plain Java on the Mat of this stand-in as OpenCV defines them (borders reflected, BORDER_REFLECT_101;
// Gaussian kernels from getGaussianKernel's formula). Other codes and methods are not stood in for.
package org.opencv.imgproc;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;

public class Imgproc {
    public static final int COLOR_BGR2GRAY = 6;
    public static final int ADAPTIVE_THRESH_MEAN_C = 0;
    public static final int THRESH_BINARY = 0;

    public static void GaussianBlur(Mat src, Mat dst, Size ksize, double sigmaX, double sigmaY, int borderType) {
        if (sigmaY <= 0) sigmaY = sigmaX;
        filter(src, dst, gaussian((int) ksize.width, sigmaX), gaussian((int) ksize.height, sigmaY), false);
    }

    /** The normalised box filter. */
    public static void blur(Mat src, Mat dst, Size ksize) {
        filter(src, dst, box((int) ksize.width), box((int) ksize.height), false);
    }

    /** COLOR_BGR2GRAY: Y = 0.114 B + 0.587 G + 0.299 R, with channel 0 taken as B (3 or 4 channels in, 1 out). */
    public static void cvtColor(Mat src, Mat dst, int code) {
        if (code != COLOR_BGR2GRAY || (src.channels != 3 && src.channels != 4)) {
            throw new UnsupportedOperationException("cvtColor code " + code + " on " + src.channels + " channels");
        }
        int n = src.channels, count = src.rows * src.cols;
        float[] out = new float[count];
        for (int i = 0; i < count; i++) {
            out[i] = Mat.cast(0.114 * src.data[i * n] + 0.587 * src.data[i * n + 1] + 0.299 * src.data[i * n + 2], src.depth);
        }
        dst.set(src.rows, src.cols, 1, src.depth, out);
    }

    /**
     * ADAPTIVE_THRESH_MEAN_C with THRESH_BINARY on a CV_8U one-channel matrix: maxValue where the
     * pixel exceeds the mean of its blockSize x blockSize neighbourhood (borders replicated) minus C,
     * else 0.
     */
    public static void adaptiveThreshold(Mat src, Mat dst, double maxValue, int adaptiveMethod, int thresholdType, int blockSize, double C) {
        if (adaptiveMethod != ADAPTIVE_THRESH_MEAN_C || thresholdType != THRESH_BINARY) {
            throw new UnsupportedOperationException("adaptiveThreshold method " + adaptiveMethod + " type " + thresholdType);
        }
        if (src.channels != 1 || src.depth != CvType.CV_8U || blockSize % 2 == 0 || blockSize <= 1) {
            throw new IllegalArgumentException("adaptiveThreshold needs a CV_8UC1 matrix and an odd block size above 1");
        }
        Mat mean = new Mat();
        filter(src, mean, box(blockSize), box(blockSize), true);
        float high = Mat.cast(maxValue, CvType.CV_8U);
        double delta = Math.ceil(C);
        float[] out = new float[src.data.length];
        for (int i = 0; i < out.length; i++) out[i] = src.data[i] - mean.data[i] > -delta ? high : 0f;
        dst.set(src.rows, src.cols, 1, CvType.CV_8U, out);
    }

    static double[] box(int size) {
        double[] k = new double[Math.max(size, 1)];
        java.util.Arrays.fill(k, 1.0 / k.length);
        return k;
    }

    /** getGaussianKernel: sigma <= 0 gives 0.3 * ((size - 1) * 0.5 - 1) + 0.8. */
    static double[] gaussian(int size, double sigma) {
        if (size <= 0 || size % 2 == 0) throw new IllegalArgumentException("Gaussian kernel size must be odd and positive");
        if (sigma <= 0) sigma = 0.3 * ((size - 1) * 0.5 - 1) + 0.8;
        double[] k = new double[size];
        double sum = 0;
        for (int i = 0; i < size; i++) {
            double x = i - (size - 1) / 2.0;
            k[i] = Math.exp(-x * x / (2 * sigma * sigma));
            sum += k[i];
        }
        for (int i = 0; i < size; i++) k[i] /= sum;
        return k;
    }

    /** A separable filter, rows with kx then columns with ky, per channel; the result keeps src's depth. */
    static void filter(Mat src, Mat dst, double[] kx, double[] ky, boolean replicate) {
        int rows = src.rows, cols = src.cols, n = src.channels;
        double[] tmp = new double[src.data.length];
        int rx = kx.length / 2, ry = ky.length / 2;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                for (int c = 0; c < n; c++) {
                    double s = 0;
                    for (int i = 0; i < kx.length; i++) {
                        s += kx[i] * src.data[(y * cols + border(x + i - rx, cols, replicate)) * n + c];
                    }
                    tmp[(y * cols + x) * n + c] = s;
                }
            }
        }
        float[] out = new float[src.data.length];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                for (int c = 0; c < n; c++) {
                    double s = 0;
                    for (int i = 0; i < ky.length; i++) {
                        s += ky[i] * tmp[(border(y + i - ry, rows, replicate) * cols + x) * n + c];
                    }
                    out[(y * cols + x) * n + c] = Mat.cast(s, src.depth);
                }
            }
        }
        dst.set(rows, cols, n, src.depth, out);
    }

    /** The index a position outside 0..len-1 reads: reflected (BORDER_REFLECT_101) or clamped (BORDER_REPLICATE). */
    static int border(int p, int len, boolean replicate) {
        if (p >= 0 && p < len) return p;
        if (replicate || len == 1) return Math.max(0, Math.min(len - 1, p));
        while (p < 0 || p >= len) {
            if (p < 0) p = -p;
            if (p >= len) p = 2 * len - 2 - p;
        }
        return p;
    }
}

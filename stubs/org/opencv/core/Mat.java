// Stand-in for OpenCV's Mat (org.opencv.core.Mat), in plain Java (OpenCV for Android is not served,
// and the desktop build's native library is not relied on here): a rows x cols matrix of 1, 3 or 4
// interleaved channels of depth CV_8U (values kept rounded and saturated to 0..255) or CV_32F. The
// stand-in's own operations (Core, Imgproc, Utils) read and write its fields.
package org.opencv.core;

public class Mat {
    public int rows;
    public int cols;
    public int channels = 1;
    public int depth = CvType.CV_8U;
    public float[] data = new float[0];

    public Mat() {
    }

    /** Takes the given size, channels, depth and values (which it keeps, not copies). */
    public void set(int rows, int cols, int channels, int depth, float[] data) {
        this.rows = rows;
        this.cols = cols;
        this.channels = channels;
        this.depth = depth;
        this.data = data;
    }

    /** dst = this * alpha, with the depth of rtype (a negative rtype keeps this depth). */
    public void convertTo(Mat m, int rtype, double alpha) {
        int d = rtype < 0 ? depth : (rtype & 7);
        float[] out = new float[data.length];
        for (int i = 0; i < out.length; i++) out[i] = cast(data[i] * alpha, d);
        m.set(rows, cols, channels, d, out);
    }

    /** A value as a matrix of the given depth holds it: CV_8U rounds to even and saturates (NaN gives 0). */
    public static float cast(double value, int depth) {
        if (depth != CvType.CV_8U) return (float) value;
        if (Double.isNaN(value)) return 0f;
        return (float) Math.max(0, Math.min(255, Math.rint(value)));
    }
}

// Stand-in for OpenCV's Core (org.opencv.core.Core): the element-wise operations the app calls, on
// the plain Java Mat of this stand-in. Both inputs must have the same size and type.
package org.opencv.core;

public class Core {
    /** BORDER_REFLECT_101: gfedcb|abcdefgh|gfedcba. */
    public static final int BORDER_DEFAULT = 4;

    interface Op {
        double apply(double a, double b);
    }

    /** dst = src1 / src2; a zero divisor gives 0. */
    public static void divide(Mat src1, Mat src2, Mat dst) {
        apply(src1, src2, dst, (a, b) -> b == 0 ? 0 : a / b);
    }

    public static void subtract(Mat src1, Mat src2, Mat dst) {
        apply(src1, src2, dst, (a, b) -> a - b);
    }

    /** dst = src1 * alpha + src2 * beta + gamma. */
    public static void addWeighted(Mat src1, double alpha, Mat src2, double beta, double gamma, Mat dst) {
        apply(src1, src2, dst, (a, b) -> a * alpha + b * beta + gamma);
    }

    static void apply(Mat src1, Mat src2, Mat dst, Op op) {
        if (src1.rows != src2.rows || src1.cols != src2.cols || src1.channels != src2.channels || src1.depth != src2.depth) {
            throw new IllegalArgumentException("The operation needs inputs of one size and type");
        }
        float[] out = new float[src1.data.length];
        for (int i = 0; i < out.length; i++) out[i] = Mat.cast(op.apply(src1.data[i], src2.data[i]), src1.depth);
        dst.set(src1.rows, src1.cols, src1.channels, src1.depth, out);
    }
}

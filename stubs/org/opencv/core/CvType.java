// Stand-in for OpenCV's CvType (org.opencv.core.CvType): the two depths the app converts between.
package org.opencv.core;

public class CvType {
    public static final int CV_8U = 0;
    public static final int CV_32F = 5;
}

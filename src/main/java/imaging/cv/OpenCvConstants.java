package imaging.cv;

import org.opencv.core.CvType;

/**
 * Matrix depths the OpenCV filters convert between: 0..1 floats for the filters, 8-bit for the bitmap.
 */
public class OpenCvConstants {
    public static final int floatType = CvType.CV_32F;
    public static final int byteType = CvType.CV_8U;
}

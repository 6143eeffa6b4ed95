// Stand-in for OpenCV's Size (org.opencv.core.Size): a kernel's width and height.
package org.opencv.core;

public class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the lcw image picker's ImagePicker singleton (library not served). The code creates it
// and sets it up through ConfigManager.
package com.lcw.library.imagepicker;

public class ImagePicker {
    public static volatile ImagePicker mImagePicker;

    public ImagePicker() {
    }
}

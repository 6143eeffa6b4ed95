// Stand-in for the lcw image picker's ImagePicker singleton (library not served). The code creates it
// and sets it up through ConfigManager.
package com.lcw.library.imagepicker;

public class ImagePicker {
    private static volatile ImagePicker mImagePicker;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mImagePicker == null) {
            synchronized (ImagePicker.class) {
                if (mImagePicker == null) {
                    mImagePicker = new ImagePicker();
                }
            }
        }
        return mImagePicker;
    }
}

// Stand-in for the lcw image picker's ImageLoader (library not served): loads a picture's thumbnail into
// the picker's list.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}

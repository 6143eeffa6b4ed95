// Stand-in for the lcw image picker's ImageLoader (com.lcw.library.imagepicker.utils, library not served):
// loads a picture's thumbnail into the picker's list.
package app.picker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}

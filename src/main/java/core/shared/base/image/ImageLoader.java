package core.shared.base.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture (URL or file path) into an ImageView with Glide, at the asked size. The view's
 * current picture stays as the placeholder until the load ends.
 */
public class ImageLoader {

    public static ImageLoader instance = new ImageLoader();

    /**
     * @param url      address or file path of the picture
     * @param view     view that shows it
     * @param width    width to load at
     * @param height   height to load at
     * @param option1  loader options of the caller; Glide needs none of them
     * @param callback callback of the caller, which declares nothing
     */
    public void load(String url, ImageView view, int width, int height, int option1, int option2, String option3,
                     int option4, int option5, ImageLoadCallback callback) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().override(width, height).placeholder(view.getDrawable()))
                .into(view);
    }
}

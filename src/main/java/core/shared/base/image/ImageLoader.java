package core.shared.base.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a picture (URL or file path) into an ImageView with Glide, at the asked size. The view keeps
 * its current picture until the load ends, and keeps it if the load fails. Glide's request is held
 * under its own tag id, because callers use the view's plain tag.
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
    public void load(String url, final ImageView view, int width, int height, int option1, int option2, String option3,
                     int option4, int option5, ImageLoadCallback callback) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().override(width, height))
                .into(new CustomViewTarget<ImageView, Drawable>(view) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }
                });
    }
}

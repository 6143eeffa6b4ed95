package app.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {
    public GlideImageLoader() {
    }

    @Override
    public void loadImage(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        // loadImage and loadGifImage pass resize and placeholder as the two int arguments of override, with HIGH given to priority.
        Glide.with(context).load(uri).apply((new RequestOptions()).override(resize, placeholder).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asGif().load(uri).apply((new RequestOptions()).override(resize, placeholder).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // loadThumbnail and loadGifThumbnail build the same request: resize goes to both override arguments and the Drawable goes to
        // placeholder.
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions()).override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions()).override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }
}

package app.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements c.s.a.e.a_2 {
    public GlideImageLoader() {
    }

    @Override
    public void a(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        // a and b pass resize and placeholder as the two int arguments of override, with HIGH given to priority.
        Glide.with(context).load(uri).apply((new RequestOptions()).override(resize, placeholder).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void b(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asGif().load(uri).apply((new RequestOptions()).override(resize, placeholder).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // c and d build the same request: resize goes to both override arguments and the Drawable goes to
        // placeholder.
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions()).override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions()).override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }
}

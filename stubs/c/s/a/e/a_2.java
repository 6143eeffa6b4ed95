// Stand-in for Matisse's ImageEngine interface (obfuscated c.s.a.e.a): how the picker loads its
// pictures; the app gives app.photo.GlideImageLoader.
package c.s.a.e;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    /** loadImage. */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadGifImage. */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadThumbnail. */
    void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadGifThumbnail. */
    void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}

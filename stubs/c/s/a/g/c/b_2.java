// Stand-in for Matisse's PhotoMetadataUtils (obfuscated c.s.a.g.c.b): a picture's size in pixels
// and a byte count in MB.
package c.s.a.g.c;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.InputStream;

public class b_2 {

    /** getBitmapBound: width and height of the picture at uri; 0x0 when it cannot be read. */
    public static Point a(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            String path = c.s.a.b_2.path(resolver, uri);
            if (path != null) BitmapFactory.decodeFile(path, options);
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** getSizeInMB. */
    public static float c(long sizeInBytes) {
        return sizeInBytes / 1024f / 1024f;
    }
}

// Stand-in for Matisse's PhotoMetadataUtils: a picture's size in pixels and a byte count in MB.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import com.zhihu.matisse.MimeType;

import java.io.InputStream;

public class PhotoMetadataUtils {

    /** Width and height of the picture at uri; 0x0 when it cannot be read. */
    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            String path = MimeType.path(resolver, uri);
            if (path != null) BitmapFactory.decodeFile(path, options);
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static float getSizeInMB(long sizeInBytes) {
        return sizeInBytes / 1024f / 1024f;
    }
}

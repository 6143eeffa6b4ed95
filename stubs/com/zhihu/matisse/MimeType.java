// Stand-in for Matisse's MimeType: the picture types, told apart by the file extension of the
// item's path.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    public final String mimeType;
    public final Set<String> extensions;

    MimeType(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }

    /** Every picture type. */
    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    /** Whether the picture at uri is of this type. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) return false;
        if (mimeType.equals(resolver.getType(uri))) return true;
        String path = path(resolver, uri);
        return path != null && extensions.contains(extension(path));
    }

    /** The extension of a file name, lower case, without the dot. */
    public static String extension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** The file path behind a file: or MediaStore content: uri. */
    public static String path(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException e) {
            // no provider answers for this uri
        }
        return uri.getPath();
    }
}

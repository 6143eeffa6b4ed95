/*
 * A MimeType set holding only GIF, which MaxSizeFilter iterates to detect GIF items.
 */
package app.photo;

import com.zhihu.matisse.MimeType;

import java.util.HashSet;

public class ImageTypeSet extends HashSet<MimeType> {
    public ImageTypeSet(MaxSizeFilter filter){
        add(MimeType.GIF);
    }
}

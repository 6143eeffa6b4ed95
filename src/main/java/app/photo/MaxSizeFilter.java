package app.photo;

import android.content.Context;
import android.graphics.Point;

import com.mn.idphoto.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

public class MaxSizeFilter extends Filter {
    public int maxWidth;
    public int maxHeight;
    public int maxSize;

    public MaxSizeFilter(int maxWidth, int maxHeight, int maxSize) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSize;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        final ImageTypeSet gif = new ImageTypeSet(this);
        boolean isGif = false;
        for(MimeType type :gif){
          if (type.checkType(context.getContentResolver(),item.uri)){
              isGif=true;
              break;
          }
        }
        // A null return raises no error, so items no type in the set matched skip the size check.
        if (!isGif) return null;
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.uri);
        // 文件大小上限, as the caller gives it
        int size1 = maxSize;
        // Passes only when both sides reach the minimums and item.size is at most maxSize bytes.
        if (size.x >= maxWidth
                && size.y >= maxHeight
                && item.size <= size1) {
            return null;
        }
        // Error text shows maxWidth and the maxSize limit passed through getSizeInMB.
        return new IncapableCause(
                1,
                context.getString(R.string.error_gif,maxWidth,
                        String.valueOf(PhotoMetadataUtils.getSizeInMB(size1))));
    }
}

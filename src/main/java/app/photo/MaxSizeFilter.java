package app.photo;

import android.content.Context;
import android.graphics.Point;

import com.mn.idphoto.R;

public class MaxSizeFilter extends c.s.a.f.a_2 {
    public int maxWidth;
    public int maxHeight;
    public int maxSize;

    public MaxSizeFilter(int maxWidth, int maxHeight, int maxSize) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSize;
    }

    @Override
    public c.s.a.g.a.b_2 a(Context context, c.s.a.g.a.c_2 item) {
        final ImageTypeSet gif = new ImageTypeSet(this);
        boolean isGif = false;
        for(c.s.a.b_2 type :gif){
          if (type.b(context.getContentResolver(),item.c_4)){
              isGif=true;
              break;
          }
        }
        // A null return raises no error, so items no type in the set matched skip the size check.
        if (!isGif) return null;
        Point size = c.s.a.g.c.b_2.a(context.getContentResolver(), item.c_4);
        // 文件大小上限, as the caller gives it
        int size1 = maxSize;
        // Passes only when both sides reach the minimums and item.d is at most maxSize bytes.
        if (size.x >= maxWidth
                && size.y >= maxHeight
                && item.d <= size1) {
            return null;
        }
        // Error text shows maxWidth and the maxSize limit passed through c.
        return new c.s.a.g.a.b_2(
                1,
                context.getString(R.string.error_gif,maxWidth,
                        String.valueOf(c.s.a.g.c.b_2.c(size1))));
    }
}

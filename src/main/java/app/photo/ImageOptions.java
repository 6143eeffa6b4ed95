package app.photo;

import android.widget.ImageView;

import com.mn.idphoto.R;

import java.io.Serializable;

import app.picker.utils.ImageLoader;

public class ImageOptions implements Serializable, ImageLoader {

    /**
     * Writing an instance with Java serialization succeeds only if both held option objects are
     * serializable too.
     */
    public c.d.a.s.d_2 imageOptions, thumbnailOptions;

    public ImageOptions(){
        imageOptions = new c.d.a.s.d_2()
                .c()
                .j(c.d.a.o.b_2.PREFER_RGB_565)
                .r(R.mipmap.ic_launcher)
                .h(R.mipmap.ic_launcher);
        thumbnailOptions = new c.d.a.s.d_2()
                .x(true)
                .h(R.mipmap.ic_launcher);
    }

    /**
     * Applies imageOptions only; target's own Context is used.
     */
    public void loadImage(ImageView target, String path){
        c.d.a.d_2.f(target.getContext())
                .o(path)
                .a(imageOptions)
                .e(target);
    }
}

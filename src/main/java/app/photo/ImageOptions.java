/*
 * Glide options for the image picker's loader. imageOptions center-crops, decodes as RGB_565 and
 * shows the launcher icon while loading and on error. thumbnailOptions skips the memory cache.
 * loadImage applies only imageOptions.
 */
package app.photo;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import com.mn.idphoto.R;

import java.io.Serializable;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImageOptions implements Serializable, ImageLoader {

    public RequestOptions imageOptions, thumbnailOptions;

    public ImageOptions(){
        imageOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        thumbnailOptions = new RequestOptions()
                .skipMemoryCache(true)
                .error(R.mipmap.ic_launcher);
    }

    /**
     * Glide is bound through the view's own context, so no Context parameter is needed.
     */
    public void loadImage(ImageView target, String path){
        Glide.with(target.getContext())
                .load(path)
                .apply(imageOptions)
                .into(target);
    }
}

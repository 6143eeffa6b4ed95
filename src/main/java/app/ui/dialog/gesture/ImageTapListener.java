/*
 * Turns double taps and confirmed single taps into ImageViewer zoom changes and callbacks. A
 * double tap toggles between midScale and minScale around the tap point. A single tap is reported
 * either as a position relative to the displayed image rectangle or as a tap outside it, and may
 * then go to the view tap listener.
 */
package app.ui.dialog.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageTapListener implements GestureDetector.OnDoubleTapListener {
    public ImageViewer viewer;

    public ImageTapListener(ImageViewer viewer) {
        this.viewer = viewer;
    }

    public boolean onDoubleTap(MotionEvent ev) {
        if (viewer == null) return false;
        try {
            float scale = viewer.getScale();
            float x = ev.getX(), y = ev.getY();
            // Below midScale the image zooms in, otherwise it returns to minScale; with minScale 1
            // and midScale 2, scale 1.5 goes to 2 and scale 2 goes to 1.
            if (scale < viewer.midScale)
                viewer.setScale( viewer.midScale, x, y, true);
            else
                viewer.setScale(viewer.minScale, x, y, true);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignore
        }
        // The tap counts as handled even if setScale threw and the exception was ignored.
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if(viewer==null) return false;
        ImageView imageView = viewer.getImageView();
        
        if (null != viewer.imageTapCallback) {
            RectF displayRect = viewer.getDisplayRect();
            
            if (null != displayRect) {
                
                float x = ev.getX(), y = ev.getY();
                
                if (displayRect.contains(x, y)) {
                    // The position becomes a fraction of the image size: with left 100 and width
                    // 400, x 300 gives 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();
                    
                    viewer.imageTapCallback.onImageTap( imageView, xResult, yResult);
                    // A tap inside the image stops here, so viewTapListener only sees taps outside
                    // the image or taps made when no image callback or rectangle exists.
                    return true;
                } else {
                    viewer.imageTapCallback.onTapOutside();
                }
            }
        }
        
        if (null != viewer.viewTapListener) {
            viewer.viewTapListener.onViewTap(imageView, ev.getX(), ev.getY());
        }
        
        return false;
    }
    
}

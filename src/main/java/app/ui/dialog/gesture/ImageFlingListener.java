/*
 * Passes gestures from a GestureDetector to ImageViewer's callbacks. Flings reach flingListener
 * only while the image is not zoomed beyond scale 1 and neither event has more than
 * MAX_FLING_POINTERS pointers. Long presses go to longClickListener together with the viewer's
 * ImageView.
 */
package app.ui.dialog.gesture;

import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ImageFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageViewer viewer;
    
    public ImageFlingListener(ImageViewer viewer) {
        this.viewer = viewer;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (viewer.flingListener != null) {
            // A scale of exactly 1.0 still allows the fling.
            if (viewer.getScale() > 1.0F) {
                return false; // Image is too zoomed to fling
            }
            
            if (MotionEventCompat.getPointerCount(e1) > ImageViewer.MAX_FLING_POINTERS 
                    || MotionEventCompat.getPointerCount(e2) > ImageViewer.MAX_FLING_POINTERS) {
                return false; // Fling canceled because of too many fingers
            }
            
            return viewer.flingListener.onFling(e1, e2, velocityX, velocityY);
        }
        
        // Without a fling listener the fling is reported as not handled.
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        if (viewer.longClickListener != null) {
            viewer.longClickListener.onLongClick(viewer.getImageView());
        }
    }
}

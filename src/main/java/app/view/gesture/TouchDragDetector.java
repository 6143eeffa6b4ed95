/*
 * Turns touch events into pan and fling actions on an ImageViewer. Down records the start point
 * and begins velocity tracking. Move translates the viewer's matrix once the finger passes the
 * touch slop and lets the parent take over at image edges. Up starts a fling when the release
 * speed is high enough. Coordinates come from getX/getY, which subclasses supply, and callback
 * must be an ImageViewer because it is cast to one.
 */
package app.view.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

import app.ui.dialog.gesture.ImageViewer;

/**
 * <p/>
 * 处理拖动与快速滑动手势,并直接作用于图片查看器.
 */
public class TouchDragDetector {
    public float lastX, lastY; // 上一次处理拖动时的触点坐标.
    /**
     * Distance in pixels a finger must travel from the last recorded point before the gesture
     * counts as a drag.
     */
    public final float touchSlop;
    /**
     * Obtained on down, recycled and set to null on up or cancel. Every use checks for null, so a
     * move without a prior down only skips tracking.
     */
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    /**
     * Minimum release speed in pixels per second, the unit computeCurrentVelocity(1000) produces,
     * needed to start a fling.
     */
    public final float minFlingVelocity;

    public GestureCallback callback;

    public TouchDragDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Return the X of the tracked pointer for the current touch event.
     * Implemented by subclasses.
     *
     * @param ev the event.
     * @return X of the tracked pointer.
     */
    public float getX(final MotionEvent ev) {
        throw null;
    }

    /**
     * Return the Y of the tracked pointer for the current touch event.
     * Implemented by subclasses.
     *
     * @param ev the event.
     * @return Y of the tracked pointer.
     */
    public float getY(final MotionEvent ev) {
        throw null;
    }

    public boolean isInProgress() {
        // Throws NullPointerException in this class, so a subclass must override it.
        throw null;
    }


    /**
     * 处理触摸事件:拖动时平移图片,抬起时按速度触发快速滑动.
     *
     * @param event 触摸事件
     * @return 总是返回true
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Uses the raw action, so secondary-pointer down and up events match no case here.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {// 快速移动的追踪.
                    velocityTracker.addMovement(event);
                }
                lastX = getX(event);
                lastY = getY(event);

                // Reset on every down so a new gesture must pass the slop again; after that it
                // stays true until the next down.
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getX(event);
                final float y = getY(event);
                // The delta is measured from the last applied point, which only moves while
                // dragging, so before the slop is passed it grows from the down point. With slop
                // 8, a move to (3, 4) is 5 px and starts no drag; at (6, 8) it is 10 px, dragging
                // starts and the whole (6, 8) is applied at once.
                final float deltaX = x - lastX;
                final float deltaY = y - lastY;
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) >= touchSlop;
                }
                if (isDragging) {
                    ImageViewer viewer = (ImageViewer) callback;
                    // No panning during a pinch, but lastX/lastY still advance below so the image
                    // does not jump when the pinch ends.
                    if (!viewer.scaleDetector.isInProgress()) {
                        if (ImageViewer.DEBUG) {
                            String.format("onDrag: dx: %.2f. dy: %.2f", deltaX, deltaY);
                        }
                        ImageView imageView = viewer.getImageView();
                        viewer.transformMatrix.postTranslate(deltaX, deltaY);
                        viewer.applyMatrix();
                        ViewParent parent = imageView.getParent();
                        if (viewer.allowParentInterceptOnEdge && !viewer.scaleDetector.isInProgress() && !viewer.blockParentIntercept) {
                            // 到达边缘时允许父控件拦截事件: 2为两边都到达, 0为左边, 1为右边
                            int scrollEdge = viewer.scrollEdge;
                            // && binds before ||, so this reads: edge 2, or edge 0 with deltaX >=
                            // 1, or edge 1 with deltaX <= -1, and a non-null parent. At edge 0,
                            // moving right by 3 px lets the parent intercept; moving left requests
                            // nothing.
                            if ((scrollEdge == 2 || scrollEdge == 0 && deltaX >= 1.0F || scrollEdge == 1 && deltaX <= -1.0F) && parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {// 快速移动的追踪.
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never passed the slop skips the fling and only recycles the
                // tracker.
                if (isDragging && velocityTracker != null) {
                    lastX = getX(event);
                    lastY = getY(event);

                    // Compute velocity in pixels per second
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();

                    // If the velocity is greater than minVelocity, perform a fling
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        ImageViewer viewer = (ImageViewer) callback;
                        ImageView imageView = viewer.getImageView();
                        ImageViewer.FlingRunnable flingRunnable = viewer.new FlingRunnable(imageView.getContext());
                        viewer.currentFlingRunnable = flingRunnable;
                        int viewWidth = viewer.getImageViewWidth(imageView);
                        int viewHeight = viewer.getImageViewHeight(imageView);
                        // Negated because the scroller works in scroll offsets (startX =
                        // -rect.left), which move opposite to the content: a rightward flick of
                        // 2000 px/s becomes velocityX -2000.
                        int velocityX = (int) -vX;
                        int velocityY = (int) -vY;
                        RectF rect = viewer.getDisplayRect();
                        if (rect != null) {
                            int startX = Math.round(-rect.left);
                            int minX;
                            int maxX;
                            // An image 1500 wide in a 1000 view with rect.left -200 gives startX
                            // 200 and a range of 0..500. An image no wider than the view pins min
                            // and max to startX, so it cannot move on that axis.
                            if (viewWidth < rect.width()) {
                                maxX = Math.round(rect.width() - viewWidth);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            int minY;
                            int maxY;
                            if (viewHeight < rect.height()) {
                                maxY = Math.round(rect.height() - viewHeight);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunnable.currentX = startX;
                            flingRunnable.currentY = startY;
                            // 只有可以滚动时才开始快速滑动
                            if (startX != maxX || startY != maxY) {
                                flingRunnable.scroller.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        // The runnable is posted to the view's queue even when rect is null or no
                        // fling was started.
                        imageView.post(viewer.currentFlingRunnable);
                    }
                }

                if (null != velocityTracker) {
                    // Setting the field to null after recycling keeps later events from using the
                    // recycled tracker.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

}

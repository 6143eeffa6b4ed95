/*
 * Gives one ImageView zoom and pan through three matrices: baseMatrix fits the drawable centred in
 * the padded view, transformMatrix holds the user's zoom and pan, and drawMatrix is the product of
 * the two that is set on the view. Touches go to ScaleDetector, which calls back onScale, and to a
 * GestureDetector built with this viewer's fling and tap listeners. Each change ends in
 * applyMatrix, which pulls the picture back into view and records scrollEdge. update must run
 * after the drawable or the view size changes.
 */
package app.ui.dialog.gesture;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import app.view.gesture.GestureCallback;
import app.view.gesture.ScaleDetector;
import app.view.scroll.FlingScroller;

/**
 * Zoom and pan for one ImageView: the picture is fitted to the view (base matrix), and pinch,
 * drag, fling and double tap change the transform matrix on top of it.
 */
public class ImageViewer implements GestureCallback, View.OnTouchListener {
    public static boolean DEBUG = false;
    public static int MAX_FLING_POINTERS = 1;

    /**
     * These bounds apply to transformMatrix alone, so 1.0 is the fitted size. Pinch growth stops
     * at maxScale, and lifting the fingers restores minScale.
     */
    public float minScale = 1.0F;
    public float midScale = 1.75F;
    public float maxScale = 3.0F;
    public boolean allowParentInterceptOnEdge = true;
    public boolean blockParentIntercept = false;
    // 0 left edge reached, 1 right edge, 2 both, -1 neither
    public int scrollEdge = 2;

    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    /**
     * Scratch array reused by getScale for reading matrix entries.
     */
    public final float[] values = new float[9];

    public ImageView imageView;
    public ScaleDetector scaleDetector;
    public GestureDetector gestureDetector;
    public FlingRunnable currentFlingRunnable;

    public ImageTapCallback imageTapCallback;
    public OnViewTapListener viewTapListener;
    public OnFlingListener flingListener;
    public View.OnLongClickListener longClickListener;

    public ImageViewer(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Context context = imageView.getContext();
        scaleDetector = new ScaleDetector(context);
        scaleDetector.callback = this;
        gestureDetector = new GestureDetector(context, new ImageFlingListener(this));
        gestureDetector.setOnDoubleTapListener(new ImageTapListener(this));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Is zero or negative before layout, and update then leaves the base fit as identity.
     */
    public int getImageViewWidth(ImageView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getImageViewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    public float getScale() {
        transformMatrix.getValues(values);
        // The length of the first column (scaleX, skewY), so a scaleX of 1.5 with skewY 0 gives
        // 1.5. Only transformMatrix is read, so the base fit is left out.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, boolean animate) {
        // Uses half of getRight and getBottom, which are parent coordinates. For example, a view
        // spanning 0 to 1080 gets focal x 540.
        setScale(scale, imageView.getRight() / 2F, imageView.getBottom() / 2F, animate);
    }

    public void setScale(float scale, final float focalX, final float focalY, boolean animate) {
        if (!animate) {
            // Replaces the whole transform, dropping any pan, before applyMatrix recentres it.
            transformMatrix.setScale(scale, scale, focalX, focalY);
            applyMatrix();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float target = (Float) animation.getAnimatedValue();
                // Each frame turns the animated value into a step relative to the current scale.
                // For example, at 1.3 with a target of 1.6 it posts 1.6 / 1.3, about 1.23.
                transformMatrix.postScale(target / getScale(), target / getScale(), focalX, focalY);
                applyMatrix();
            }
        });
        animator.start();
    }

    /** One pinch step: scales around the focus, within maxScale. */
    public void onScale(float factor, float focusX, float focusY) {
        // The check is made before the step, so a scale of 2.9 with factor 1.1 ends at 3.19.
        // Shrinking has no floor here, and onTouch restores minScale afterwards.
        if (getScale() < maxScale || factor < 1.0F) {
            transformMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        }
    }

    /** Fits the current drawable into the view and drops any zoom; called when either changes. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int viewWidth = getImageViewWidth(imageView);
        int viewHeight = getImageViewHeight(imageView);
        baseMatrix.reset();
        // Without a drawable of positive size and a laid-out view, baseMatrix stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            // CENTER keeps the aspect ratio: a 2000x1000 picture in a 1000x1000 view scales by 0.5
            // and is moved 250 down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        transformMatrix.reset();
        applyMatrix();
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the intrinsic bounds through base, then transform. The shared displayRect is
        // returned, so a caller that keeps it must copy it.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture on screen (centred when smaller than the view), then shows the matrix. */
    public void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getImageViewWidth(imageView);
            int viewHeight = getImageViewHeight(imageView);
            float deltaX = 0, deltaY = 0;
            // A picture no taller than the view is centred. For example, with a view 1000 high and
            // a rect of height 600 at top 100, deltaY is 200 - 100 = 100. A taller picture is
            // pulled so no gap shows at the top or bottom.
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            // The horizontal axis follows the same rule and also records which edge the picture
            // touches.
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
                scrollEdge = 2;
            } else if (rect.left >= 0) {
                deltaX = -rect.left;
                scrollEdge = 0;
            } else if (rect.right <= viewWidth) {
                deltaX = viewWidth - rect.right;
                scrollEdge = 1;
            } else {
                scrollEdge = -1;
            }
            // The correction is written into transformMatrix, so the next gesture starts from the
            // clamped position.
            transformMatrix.postTranslate(deltaX, deltaY);
        }
        // Runs even without a drawable, so the view still gets the base matrix.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (currentFlingRunnable != null) {
                // A new touch stops a running fling so it does not fight the finger.
                currentFlingRunnable.scroller.scroller.forceFinished(true);
                currentFlingRunnable = null;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < minScale) {
            // A picture pinched below minScale springs back, animated, when the fingers lift or
            // the gesture is cancelled.
            setScale(minScale, true);
        }
        // Sampled before and after, so a pinch that ends on this event still sets
        // blockParentIntercept.
        boolean wasScaling = scaleDetector.isInProgress();
        scaleDetector.onTouchEvent(ev);
        blockParentIntercept = wasScaling || scaleDetector.isInProgress();
        gestureDetector.onTouchEvent(ev);
        // Consuming every event while a drawable is set keeps the view's own touch handling from
        // seeing them.
        return true;
    }

    /** Taps on or beside the picture, with the position as a fraction of the picture's size. */
    public interface ImageTapCallback {
        void onImageTap(View view, float x, float y);

        void onTapOutside();
    }

    /** A tap anywhere on the view. */
    public interface OnViewTapListener {
        default void onViewTap(View view, float x, float y) {
        }
    }

    public interface OnFlingListener {
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    /** Moves the picture along the scroller's fling until it stops. */
    public class FlingRunnable implements Runnable {
        public final FlingScroller scroller;
        public int currentX, currentY;

        public FlingRunnable(Context context) {
            scroller = new FlingScroller(context);
        }

        @Override
        public void run() {
            // Once the scroller stops, the runnable returns without reposting itself, which ends
            // the loop.
            if (scroller.scroller.isFinished() || !scroller.scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.scroller.getCurrX();
            int newY = scroller.scroller.getCurrY();
            // Moves by old minus new position, so currentX and currentY must hold the fling's
            // start position before the first run.
            transformMatrix.postTranslate(currentX - newX, currentY - newY);
            applyMatrix();
            currentX = newX;
            currentY = newY;
            imageView.postOnAnimation(this);
        }
    }
}

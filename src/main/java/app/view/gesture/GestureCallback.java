package app.view.gesture;

/**
 * 触摸手势的回调接口.
 */

public interface GestureCallback {
}

/*
 * Declares TouchCallback, an interface with no methods.
 */
package app.ui.dialog.gesture;

public interface TouchCallback {
}

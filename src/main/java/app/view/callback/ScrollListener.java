/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.view.callback;

public interface ScrollListener {
}

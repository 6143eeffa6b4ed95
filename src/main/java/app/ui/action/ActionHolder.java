/*
 * Holds a single shared instance with no state; it is passed to the actions as their host.
 */
package app.ui.action;

public class ActionHolder {
    public static final ActionHolder INSTANCE = new ActionHolder();
}

// Stand-in for magicshow's crop callback type (a marker; app.history.SizeSelectCallback implements
// it).
package app.core.callback;

public interface SelectionCallback {
}

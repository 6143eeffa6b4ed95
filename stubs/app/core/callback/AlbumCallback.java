// Stand-in for magicshow's album callback type (marker; app.ui.action.ActionContext implements it).
package app.core.callback;

public interface AlbumCallback {
}

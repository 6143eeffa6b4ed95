// Stand-in for magicshow's crop callback type (c.r.a.g.d.d in the obfuscated build; marker,
// app.history.SizeSelectCallback implements it).
package app.core.callback;

public interface SelectionCallback {
}

// Stand-in for Matisse's OnCheckedListener (obfuscated c.s.a.h.a): told when the "original" switch
// changes.
package c.s.a.h;

public interface a_2 {
    /** onCheck. */
    void a(boolean isChecked);
}

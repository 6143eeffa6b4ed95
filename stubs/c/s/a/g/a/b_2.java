// Stand-in for Matisse's IncapableCause (obfuscated c.s.a.g.a.b): why a filter refused an item,
// and how the picker shows it (0 toast, 1 dialog, 2 not at all).
package c.s.a.g.a;

public class b_2 {
    public final int form;
    public final String message;

    public b_2(int form, String message) {
        this.form = form;
        this.message = message;
    }
}

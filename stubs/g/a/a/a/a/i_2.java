// Stand-in for the task GPUImageRenderer.setFilter queues (obfuscated g.a.a.a.a.i): puts the new
// filter in the renderer.
package g.a.a.a.a;

public class i_2 implements Runnable {
    final h_2 renderer;
    final e_2 filter;

    public i_2(h_2 renderer, e_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}

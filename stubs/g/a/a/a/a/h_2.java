// Stand-in for GPUImage 1.x's GPUImageRenderer (obfuscated g.a.a.a.a.h): holds the filter and the
// bitmap, and the tasks queued for the next draw (run by GPUImage.requestRender, b_2.b()).
package g.a.a.a.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    e_2 filter;
    Bitmap bitmap;
    private final List<Runnable> onDraw = new ArrayList<>();

    h_2(e_2 filter) {
        this.filter = filter;
    }

    /** runOnDraw. */
    public void e(Runnable task) {
        synchronized (onDraw) {
            onDraw.add(task);
        }
    }

    /** setImageBitmap. */
    public void f(Bitmap bitmap, boolean recycle) {
        this.bitmap = bitmap;
    }

    void draw() {
        List<Runnable> tasks;
        synchronized (onDraw) {
            tasks = new ArrayList<>(onDraw);
            onDraw.clear();
        }
        for (Runnable task : tasks) task.run();
    }
}

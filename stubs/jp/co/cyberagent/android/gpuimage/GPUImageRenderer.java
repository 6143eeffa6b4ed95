// Stand-in for GPUImage 1.x's GPUImageRenderer: holds the filter and the bitmap, and the tasks
// queued for the next draw (run by GPUImage.requestRender).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class GPUImageRenderer {
    GPUImageFilter filter;
    Bitmap bitmap;
    private final List<Runnable> onDraw = new ArrayList<>();

    GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Puts the new filter in place at the next draw. */
    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GPUImageRenderer.this.filter = filter;
            }
        });
    }

    protected void runOnDraw(Runnable task) {
        synchronized (onDraw) {
            onDraw.add(task);
        }
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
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

package app.camera;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The camera screen's background work: one worker thread, so tasks run in the order they are
 * queued (a picture is written before the task queued after it reads it), and the auto-focus
 * timer of the open camera.
 */
public class CameraExecutor {
    public static ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "camera");
            thread.setDaemon(true);
            return thread;
        }
    });
    public static Timer timer;
}

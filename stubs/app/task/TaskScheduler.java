// Stand-in for magicshow's task scheduler: runs tasks on the main thread.
package app.task;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}

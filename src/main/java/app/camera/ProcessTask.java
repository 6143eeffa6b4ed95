package app.camera;

import com.mn.idphoto.lib.camera.CameraActivity;

/**
 * Loads the ID-card quality model with the caller's token for automatic capture. The module in
 * this build has no model to load (only its release), so the processor is told it failed.
 */
public class ProcessTask implements Runnable {
    public final ResultProcessor processor;
    public final String token;
    public final CameraActivity activity;

    public ProcessTask(ResultProcessor processor, String token, CameraActivity activity) {
        this.processor = processor;
        this.token = token;
        this.activity = activity;
    }

    @Override
    public void run() {
        processor.onInitError("本地质量控制初始化失败");
    }
}

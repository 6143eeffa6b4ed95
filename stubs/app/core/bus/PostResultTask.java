// Stand-in for magicshow's result delivery task: posts a picture result on the result bus.
package app.core.bus;

import app.core.model.ImageResult;

public class PostResultTask implements Runnable {
    final ResultBus bus;
    final int key;
    final ImageResult result;

    public PostResultTask(ResultBus bus, int key, ImageResult result) {
        this.bus = bus;
        this.key = key;
        this.result = result;
    }

    @Override
    public void run() {
        bus.post(key, result);
    }
}

// Stand-in for magicshow's result source: its screens hand their picture to this listener.
package app.core.bus;

import app.core.model.ImageResult;

public class ResultSource {
    public interface OnResultListener {
        void onResult(ImageResult result);
    }
}

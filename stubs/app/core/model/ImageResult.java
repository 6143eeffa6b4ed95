// Stand-in for magicshow's picture result: the path of the picture a screen produced.
package app.core.model;

public class ImageResult {
    public String path;

    public ImageResult(String path) {
        this.path = path;
    }
}

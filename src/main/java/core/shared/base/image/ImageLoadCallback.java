package core.shared.base.image;

/**
 * Callback of an {@link ImageLoader} load. Its callers override nothing, so it declares nothing.
 */
public interface ImageLoadCallback {
}

package core.shared.base.entity.model;

/**
 * A picture shown by BigImgSwitcher.
 */
public class ImageItem {

    //图片地址（网址或文件路径）
    public String url;

    public ImageItem(String url) {
        this.url = url;
    }
}

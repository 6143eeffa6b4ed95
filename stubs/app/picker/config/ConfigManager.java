// Stand-in for the lcw image picker's ConfigManager (com.lcw.library.imagepicker.manager, library not
// served), under the name the code uses: the settings ImagePickerActivity reads. The picker lists pictures
// only and has no camera entry, so showCamera, showVideo and singleType change nothing.
package app.picker.config;

import app.picker.utils.ImageLoader;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public String title;
    public boolean showCamera;
    public boolean showImage = true;
    public boolean showVideo = true;
    public boolean singleType;
    public int maxCount = 1;
    public ImageLoader imageLoader;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}

// Stand-in for the lcw image picker's ConfigManager (library not served): the settings
// ImagePickerActivity reads. The picker lists pictures only and has no camera entry, so showCamera,
// showVideo and singleType change nothing.
package com.lcw.library.imagepicker.manager;

import com.lcw.library.imagepicker.utils.ImageLoader;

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

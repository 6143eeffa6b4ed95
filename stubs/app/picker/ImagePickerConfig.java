// Stand-in for the lcw image picker's ImagePicker singleton (com.lcw.library.imagepicker, library not served),
// under the name the code uses. The code creates it and sets it up through ConfigManager.
package app.picker;

public class ImagePickerConfig {
    public static volatile ImagePickerConfig instance;

    public ImagePickerConfig() {
    }
}

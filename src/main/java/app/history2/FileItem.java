/*
 * Pairs a file on disk with the selection flag toggled in FileAdapter's delete mode.
 */
package app.history2;

import java.io.File;

public class FileItem {
    public File file;
    public boolean selected;
}

/*
 * Orders FileItems newest first by modification time in whole seconds: times of 5000 and 9000 ms
 * give 9 - 5 = 4, so the later file sorts first.
 */
package app.history.loader;

import app.history2.FileItem;

import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public FileDateComparator(FilesListOnSubscribe filesListOnSubscribe) {

    }

    @Override
    public int compare(Object lhs, Object rhs) {
        FileItem item1 = (FileItem) lhs;
        FileItem item2 = (FileItem) rhs;
        // Dividing by 1000 first makes 5100 and 5900 ms compare equal, so such files keep their
        // earlier relative order in the stable sort.
        return (int) (item2.file.lastModified() / 1000 - item1.file.lastModified() / 1000);
    }
}

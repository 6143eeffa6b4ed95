package app.history.loader;

import app.history2.FileItem;

import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public FileDateComparator(FilesListOnSubscribe filesListOnSubscribe) {

    }

    @Override
    public int compare(Object lhs1, Object rhs1) {
        FileItem o1 = (FileItem) lhs1;
        FileItem o2 = (FileItem) rhs1;
        // Newest first. Times are compared in whole seconds, so files modified in the same second
        // tie.
        return (int) (o2.file.lastModified() / 1000 - o1.file.lastModified() / 1000);
    }
}

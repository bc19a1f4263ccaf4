/*
 * Keeps regular files whose lowercased whole name ends in a picture extension: "A.JPG" passes, but
 * "a.jpg.txt" does not.
 */
package util;

import java.io.File;

/** Accepts picture files (png, jpg, jpeg, webp, bmp, gif) by their extension. */
public class FileFilter implements java.io.FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|bmp|gif)");
    }
}

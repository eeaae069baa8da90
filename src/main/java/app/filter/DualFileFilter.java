/*
 * One interface for both FileFilter and FilenameFilter, so a single implementation serves both
 * File.listFiles overloads.
 */
package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public interface DualFileFilter extends FileFilter, FilenameFilter {
    @Override
    boolean accept(File file);

    @Override
    boolean accept(File dir, String name);
}

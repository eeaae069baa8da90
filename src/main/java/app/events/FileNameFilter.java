/*
 * Keeps a file only when its whole name, not its path, matches the pattern, so the pattern log\d+
 * accepts log12 but not log12.txt; null is rejected.
 */
package app.events;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Accepts files whose name matches the pattern.
public final class FileNameFilter implements FileFilter {

    public final Pattern pattern;

    public FileNameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file) {
        if (file == null) return false;
        Matcher matcher = pattern.matcher(file.getName());
        return matcher.matches();
    }
}

package com.telriren;

import java.io.File;
import java.io.FilenameFilter;

/** Matches the extracted copies of one native library (its name as a prefix). */
public final class LibraryFileFilter implements FilenameFilter {
    public final String libraryName;

    public LibraryFileFilter(String libraryName) {
        this.libraryName = libraryName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(libraryName);
    }
}

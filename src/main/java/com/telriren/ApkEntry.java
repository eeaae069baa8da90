package com.telriren;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** An entry found in the app's APK, with the open zip it is read from. */
public final class ApkEntry {
    public final ZipFile zipFile;
    public final ZipEntry zipEntry;

    public ApkEntry(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}

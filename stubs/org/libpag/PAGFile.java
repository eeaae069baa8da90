// Stand-in for libpag's org.libpag.PAGFile: a PAG animation file. The file is found and read as in
// libpag (null when it cannot be read), but not decoded: it has no text layers and draws nothing.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /** Null when the asset is missing. */
    public static PAGFile Load(AssetManager manager, String fileName) {
        try (InputStream ignored = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    /** A local file path; null when there is no readable file there (a URL is not loaded). */
    public static PAGFile Load(String path) {
        if (path == null || !new File(path).canRead()) {
            return null;
        }
        return new PAGFile(path);
    }

    /** The bytes of a file, e.g. a download; null when there are none (they are not decoded). */
    public static PAGFile Load(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : new PAGFile("");
    }

    /** Where the file was loaded from; assets are named "assets://name". */
    public String path() {
        return path;
    }

    public int numTexts() {
        return 0;
    }

    /** Null for an index not below numTexts(), which is always 0 here. */
    public PAGText getTextData(int index) {
        return null;
    }

    /** Ignored for an index not below numTexts(), as in libpag. */
    public void replaceText(int editableTextIndex, PAGText textData) {
    }

    public interface LoadListener {
        void onLoad(PAGFile result);
    }
}

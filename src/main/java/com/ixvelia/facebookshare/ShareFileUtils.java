/*
 * Copies a raw resource into a file of the given name under the app's external files directory and
 * returns that file.
 */
package com.ixvelia.facebookshare;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareFileUtils {


    public static File getFileFromRaw(Context context, int resId, String filename) {
        Resources resources = context.getResources();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File file = null;
        try {
            inputStream = resources.openRawResource(resId);
            // The buffer is sized from available() and then filled by a single read call.
            byte[] inputData = new byte[inputStream.available()];
            inputStream.read(inputData);
            inputStream.close();
            // getExternalFilesDir(null) returns null when external storage isn't available; File
            // then resolves filename on its own.
            file = new File(context.getExternalFilesDir(null), filename);
            outputStream = new FileOutputStream(file);
            outputStream.write(inputData);
            outputStream.close();
        } catch (IOException e) {
            // After an IOException the stack trace is printed and whatever file holds is returned:
            // null if the failure came before the file was created, otherwise the file, possibly
            // incomplete.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException ignored) {
            }
        }
        return file;
    }


}

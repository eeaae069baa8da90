/*
 * Writes image bytes to the album through ImageExt.saveToAlbum and reports success as whether a
 * Uri came back.
 */
package com.ixvelia.welmevel.web.image;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;

public class SaveImageUtil {

    public static boolean saveImageToGallery(Context context, byte[] imageByteArray, String imageName) {
        Uri uri = ImageExt.saveToAlbum(new ByteArrayInputStream(imageByteArray), context, imageName, null);
        return uri != null;
    }
}

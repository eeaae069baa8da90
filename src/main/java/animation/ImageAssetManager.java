/*
 * Holds the image folder, asset map and context used to load animation images.
 */
package animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.utils.Logger;

public final class ImageAssetManager {
    public static final Object lock = new Object();

    public final Context context;
    public final HashMap imageAssets;
    public final String imageFolder;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, HashMap imageAssets) {
        // Appends a slash unless the folder is empty or already ends in one: "img" becomes "img/",
        // while null or "" stays as given.
        if (TextUtils.isEmpty(imagesFolder) || imagesFolder.charAt(imagesFolder.length() - 1) == '/') {
            this.imageFolder = imagesFolder;
        } else {
            this.imageFolder = imagesFolder + '/';
        }
        // Without a host View there is no context, so the supplied map is dropped for an empty
        // one.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
    }
}

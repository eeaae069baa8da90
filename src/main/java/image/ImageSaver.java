/*
 * Declares a save operation for url whose String result arrives through callback.
 */
package image;

import kotlin.jvm.functions.Function1;

public interface ImageSaver {

    void saveImage(String url, boolean flag, Function1<? super String, kotlin.Unit> callback);

}

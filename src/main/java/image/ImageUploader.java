/*
 * Declares an upload by image name whose String result arrives through callback.
 */
package image;

import kotlin.jvm.functions.Function1;

public interface ImageUploader {

    void uploadImage(String imageName, Function1<? super String, kotlin.Unit> callback);

}

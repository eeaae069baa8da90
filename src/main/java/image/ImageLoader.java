/*
 * Declares a lookup for imgSrc whose String result arrives through callback.
 */
package image;

import kotlin.jvm.functions.Function1;

public interface ImageLoader {

    void getImage(String imgSrc, Function1<? super String, kotlin.Unit> callback);

}

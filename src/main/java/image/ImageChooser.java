/*
 * Declares an image-picking contract whose String result arrives through onComplete.
 */
package image;

import kotlin.jvm.functions.Function1;

public interface ImageChooser {

    void chooseImage(int mode, String name, boolean firstOption, boolean secondOption, Function1<? super String, kotlin.Unit> onComplete);
}

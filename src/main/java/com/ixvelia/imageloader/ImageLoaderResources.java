/*
 * Has no members, and its private constructor blocks creating instances from outside.
 */
package com.ixvelia.imageloader;

public final class ImageLoaderResources {

    private ImageLoaderResources() {

    }

}

package com.ixvelia.imageloader.engine;

import coil.ImageLoader;

/**
 * Holds one Coil image loader, fixed at construction.
 */
public final class ImageLoaderWrapper {
    public final ImageLoader coilLoader;

    public ImageLoaderWrapper(ImageLoader coilLoader) {
        this.coilLoader = coilLoader;
    }
}

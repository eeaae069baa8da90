package com.ixvelia.imageloader.engine;

import loader.CoilLoader;

/**
 * Holds one CoilLoader reference, fixed at construction.
 */
public final class ImageLoaderWrapper {
    public final CoilLoader coilLoader;

    public ImageLoaderWrapper(CoilLoader coilLoader) {
        this.coilLoader = coilLoader;
    }
}

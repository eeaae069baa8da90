/*
 * Immutable width and height pair with value equality: two instances are equal exactly when both
 * numbers match, and equal instances hash alike, so it works as a map key or set member.
 */
package com.ixvelia.imageloader.core;



public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize imageSize = (ImageSize) obj;
        return this.width == imageSize.width && this.height == imageSize.height;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * width + height, since Integer.hashCode of an int is the int itself; width
        // 2 and height 3 give 65.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        int width = this.width;
        // For width 2 and height 3 this yields "Size(width=2, height=3)".
        return new StringBuilder("Size(width=").append(width).append(", height=").append(this.height).append(')').toString();
    }
}

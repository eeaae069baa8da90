/*
 * Mutable, field-only holder of load settings: every field can be reassigned, the boxed and object
 * fields start null, and transformations starts as an empty ArrayList that callers can add to.
 */
package com.ixvelia.imageloader.core;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class ImageOptions {
    public Boolean cacheEnabled;
    public Drawable errorDrawable;
    public Integer errorRes;
    public Object model;
    public Drawable placeholder;
    public Integer placeholderRes;
    public ImageSize size;
    public List<app.image.transform.Transformation> transformations = new ArrayList<>();
}

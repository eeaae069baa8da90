/*
 * Callback that receives key-path chunk notices with shape data, and ColorFilter updates paired
 * with a FilterValue.
 */
package app.graphics.filter;

import android.graphics.ColorFilter;

import app.graphics.value.FilterValue;

import java.util.ArrayList;

public interface FilterCallback {
    void onChunk(KeyPath keyPath, int layer, ArrayList shapeData, KeyPath path);

    void onFilter(ColorFilter filter, FilterValue pair);
}

/*
 * Data binding mapper that holds no layouts of its own: tagRequiredIds and LayoutIdNames are both
 * empty, so both getDataBinder forms return null and getLayoutId returns 0 for any tag.
 * collectDependencies names the library's base adapters mapper as the single dependency, and
 * convertBrIdToString reads its names from BrIdNames.
 */
package com.ixvelia.viewbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Only a layout id with a positive count in tagRequiredIds can throw; with the empty
        // table, get gives 0 and the method returns null.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The same check for several root views looks only at the first one; a null or empty array
        // returns null before any lookup.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        String s = (String) BrIdNames.idNames.get(localId);
        return s;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = (Integer) LayoutIdNames.layoutIds.get(tag);
            return tmpVal != null ? tmpVal : 0;
        }
    }
}

/*
 * Data-binding mapper that builds no bindings of its own, since both getDataBinder overloads
 * return null. It answers id-to-name and tag-to-layout lookups from the BrIdNames and ItemRegistry
 * tables, and it lists the base adapters mapper as its only dependency.
 */
package com.ixvelia.debugplugin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.ixvelia.viewbinding.BrIdNames;
import settings.item.ItemRegistry;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // Returns whatever the table holds for id, cast to String.
    return (String) BrIdNames.idNames.get(id);
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null or unregistered tag yields 0 rather than an exception.
    if (tag == null) {
      return 0;
    }
    Integer id = (Integer) ItemRegistry.registry.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

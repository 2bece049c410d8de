/*
 * Answers every lookup with nothing. It returns no binding for any view or view array, layout id 0
 * for every tag, and an empty dependency list, so merging it adds nothing beyond the BR name.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper of the data-binding base adapters: it has no layouts and only the _all variable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, id 0 gives "_all" and id 5 gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new empty list on each call, so one caller's changes never reach another.
    return new ArrayList<DataBinderMapper>(0);
  }
}

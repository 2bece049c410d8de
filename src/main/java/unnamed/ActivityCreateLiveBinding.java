/*
 * Abstract binding for activity_create_live: a final field for each view with an id, plus the vm
 * variable, filled by a subclass for each layout variant that also implements setVm. inflate and
 * bind go through the default DataBindingComponent with R.layout.activity_create_live, and the
 * data binding library chooses the subclass by the root view's tag, so callers use this one type
 * for portrait and landscape.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import org.galrino.gtvapp.R;

/**
 * Binding of layout activity_create_live.
 */
public abstract class ActivityCreateLiveBinding extends ViewDataBinding {
  public final View back;

  public final View changeCover;

  public final TextView color;

  public final View coverAdd;

  public final ImageView coverImage;

  public final View debug;

  public final TextView inviteTitle;

  public final ProgressBar loadImageProgress;

  public final View orientation;

  public final View removeCover;

  public final ImageView streamImageView;

  public final View switchCamera;

  public final TextView tips;

  public final EditText title;

  public final View titleBottomLine;

  /**
   * Written by the subclasses' setVm and read back by getVm.
   */
  protected ViewModel mVm;

  /**
   * Only stores the views handed in by the subclass, already cast from its bindings array;
   * _localFieldCount is how many observable fields ViewDataBinding tracks, and both subclasses
   * pass 0.
   */
  public ActivityCreateLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back,
      View changeCover,
      TextView color,
      View coverAdd,
      ImageView coverImage,
      View debug,
      TextView inviteTitle,
      ProgressBar loadImageProgress,
      View orientation,
      View removeCover,
      ImageView streamImageView,
      View switchCamera,
      TextView tips,
      EditText title,
      View titleBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.changeCover = changeCover;
    this.color = color;
    this.coverAdd = coverAdd;
    this.coverImage = coverImage;
    this.debug = debug;
    this.inviteTitle = inviteTitle;
    this.loadImageProgress = loadImageProgress;
    this.orientation = orientation;
    this.removeCover = removeCover;
    this.streamImageView = streamImageView;
    this.switchCamera = switchCamera;
    this.tips = tips;
    this.title = title;
    this.titleBottomLine = titleBottomLine;
  }

  public abstract void setVm(ViewModel vm);

  public ViewModel getVm() {
    return mVm;
  }

  public static ActivityCreateLiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, as with LayoutInflater.
    return ViewDataBinding.<ActivityCreateLiveBinding>inflateInternal(inflater, R.layout.activity_create_live, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCreateLiveBinding bind(View view) {
    // For a view already inflated from this layout; the cast narrows the library's general binding
    // type.
    return (ActivityCreateLiveBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_create_live);
  }
}

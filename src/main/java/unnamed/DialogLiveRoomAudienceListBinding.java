/*
 * The abstract binding for the audience list dialog: its fields hold the views and the two
 * included layouts' bindings. inflate and bind create the concrete binding through the default
 * binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_audience_list, with the bindings of its included layouts.
 */
public abstract class DialogLiveRoomAudienceListBinding extends ViewDataBinding {
  public final LayoutNormalEmptyBinding emptyGroup;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final LayoutNormalErrorBinding retryGroup;

  public DialogLiveRoomAudienceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNormalEmptyBinding emptyGroup,
      ProgressBar progressBar,
      RecyclerView recyclerView,
      LayoutNormalErrorBinding retryGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGroup = emptyGroup;
    // Registering an included binding as contained links it to this one, so rebinds it asks for
    // run through this binding.
    setContainedBinding(this.emptyGroup);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryGroup = retryGroup;
    setContainedBinding(this.retryGroup);
  }

  public static DialogLiveRoomAudienceListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflating through ViewDataBinding picks the binding class by layout id; root and
    // attachToRoot act as they do for LayoutInflater.
    return ViewDataBinding.<DialogLiveRoomAudienceListBinding>inflateInternal(inflater, R.layout.dialog_live_room_audience_list, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomAudienceListBinding bind(View view) {
    // Works on a view already inflated from this layout and casts the binding that comes back.
    return (DialogLiveRoomAudienceListBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_audience_list);
  }
}

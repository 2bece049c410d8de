/*
 * Shows a bottom sheet that lists every playback speed and writes the tapped one to a view model
 * shared with the parent fragment. onCreateView inflates the binding. onViewCreated then gets the
 * view model, installs the drag region and, on a fresh start only, builds one SpeedOption per enum
 * value, marking the one equal to the view model's current value. SpeedAdapter turns each option
 * into a SpeedViewHolder. A row click runs the SpeedClick callback, which sets the speed and
 * dismisses the sheet.
 */
package org.lorbelix.ui.live.quality;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.DialogLiveRoomHlsQualitySelectBinding;
import unnamed.ItemLiveHlsQualityBinding;
import unnamed.PlaybackSpeed;
import unnamed.PlaybackSpeedViewModel;

public final class HlsPlaybackSpeedSelectDialog extends BottomSheetFragment {
   /**
    * Assigned in onCreateView; each later read checks it for null and throws the Kotlin
    * uninitialized-property exception, so onViewCreated relies on onCreateView having run first.
    */
   public DialogLiveRoomHlsQualitySelectBinding binding;
   /**
    * Set in onViewCreated from a ViewModelProvider owned by the parent fragment, so the sheet and
    * its parent see the same instance and speed value.
    */
   public PlaybackSpeedViewModel viewModel;
   /**
    * Emptied by clearCache when the view is destroyed; a null map is left as it is.
    */
   public HashMap viewCache;

   public HlsPlaybackSpeedSelectDialog() {
      super();
   }

   @Override
   public boolean useSlideAnimation() {
      return false;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated with attach set to false, because the fragment framework adds the returned root
      // to the container itself.
      DialogLiveRoomHlsQualitySelectBinding inflated = DialogLiveRoomHlsQualitySelectBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DialogLiveRoomHlsQuality…flater, container, false)");
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View root = inflated.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the base teardown, so cached views are dropped once the view hierarchy is gone.
      this.clearCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The sheet's own default factory is used, but the store belongs to the parent, so the view
      // model lives as long as the parent fragment and not just this sheet.
      ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      Fragment parentFragment = this.getParentFragment();
      // Precondition: the sheet must be shown as a child fragment; with no parent this throws a
      // NullPointerException before any row is built.
      Intrinsics.checkNotNull(parentFragment);
      ViewModel model = new ViewModelProvider(parentFragment, factory).get(PlaybackSpeedViewModel.class);
      Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(parent…ider).get(VM::class.java)");
      this.viewModel = (PlaybackSpeedViewModel) model;
      DialogLiveRoomHlsQualitySelectBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      FrameLayout swipeRegion = currentBinding.swipeRegion;
      Intrinsics.checkNotNullExpressionValue(swipeRegion, "binding.swipeRegion");
      // Drag handling is installed before the restore check, so it is set up whether or not the
      // list gets built.
      this.installDragListener(swipeRegion);
      // A restored sheet closes at once instead of rebuilding; the list is built only on a fresh
      // creation.
      if (savedInstanceState != null) {
         this.dismiss();
      } else {
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RecyclerView qualities = currentBinding.qualities;
         Intrinsics.checkNotNullExpressionValue(qualities, "binding.qualities");
         Context context = this.getContext();
         qualities.setLayoutManager(new LinearLayoutManager(context));

         // Applies the chosen speed to the shared view model and closes the sheet
         final class SpeedClick extends Lambda implements Function1 {
            SpeedClick() {
               super(1);
            }

            public final void onSpeedClicked(SpeedOption it) {
               Intrinsics.checkNotNullParameter(it, "it");
               // The click handler can only run after onViewCreated has assigned viewModel.
               PlaybackSpeedViewModel speedViewModel = HlsPlaybackSpeedSelectDialog.this.viewModel;
               if (speedViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }
               speedViewModel.setSpeed(it.getSpeed());
               HlsPlaybackSpeedSelectDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
               // Untyped Function1 entry point: it casts the argument to SpeedOption and returns
               // Unit, as Kotlin function types expect.
               this.onSpeedClicked((SpeedOption) o);
               return Unit.INSTANCE;
            }
         }

         // A single SpeedClick instance is shared by all rows, passed through the adapter into
         // each view holder.
         SpeedAdapter adapter = new SpeedAdapter(new SpeedClick());
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RecyclerView qualityList = currentBinding.qualities;
         Intrinsics.checkNotNullExpressionValue(qualityList, "binding.qualities");
         qualityList.setAdapter(adapter);
         // Rows follow the enum's declaration order; no sorting is applied.
         PlaybackSpeed[] speeds = PlaybackSpeed.values();
         ArrayList<SpeedOption> options = new ArrayList<>(speeds.length);

         for (PlaybackSpeed speed : speeds) {
            PlaybackSpeedViewModel speedViewModel = this.viewModel;
            if (speedViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Compares by reference against the LiveData's current value. Because enum constants
            // are unique, at most one row is marked, and none is marked if the value is null.
            boolean selected = speed == (PlaybackSpeed) speedViewModel.getSpeedLiveData().getValue();
            options.add(new SpeedOption(selected, speed));
         }

         // The list is submitted once; with SpeedDiffCallback its items all arrive as new rows.
         adapter.submitList(options);
      }

   }

   /**
    * Binds SpeedOption rows and forwards each tap to the callback created in onViewCreated.
    */
   public static final class SpeedAdapter extends ListAdapter<SpeedOption, SpeedViewHolder> {
      public final Function1<SpeedOption, Unit> speedClick;

      public SpeedAdapter(Function1<? super SpeedOption, Unit> speedClick) {
         super(new SpeedDiffCallback());
         Intrinsics.checkNotNullParameter(speedClick, "speedClick");
         this.speedClick = (Function1<SpeedOption, Unit>) speedClick;
      }

      @Override
      public SpeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         ItemLiveHlsQualityBinding itemBinding = ItemLiveHlsQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Intrinsics.checkNotNullExpressionValue(itemBinding, "ItemLiveHlsQualityBindin…\n          parent, false)");
         // Each holder keeps the adapter's callback, so rebinding only changes which item it
         // reports.
         return new SpeedViewHolder(itemBinding, this.speedClick);
      }

      @Override
      public void onBindViewHolder(SpeedViewHolder holder, int position) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         Object item = this.getItem(position);
         Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
         holder.bind((SpeedOption) item);
      }
   }

   /**
    * Both checks return false, so DiffUtil treats every item in a newly submitted list as
    * different and replaces all rows rather than keeping any.
    */
   public static final class SpeedDiffCallback extends DiffUtil.ItemCallback<SpeedOption> {
      @Override
      public boolean areItemsTheSame(SpeedOption oldItem, SpeedOption newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return false;
      }

      @Override
      public boolean areContentsTheSame(SpeedOption oldItem, SpeedOption newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return false;
      }
   }

   public static final class SpeedViewHolder extends RecyclerView.ViewHolder {
      public final ItemLiveHlsQualityBinding binding;
      public final Function1<SpeedOption, Unit> speedClick;

      public SpeedViewHolder(ItemLiveHlsQualityBinding binding, Function1<? super SpeedOption, Unit> speedClick) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         Intrinsics.checkNotNullParameter(speedClick, "speedClick");
         this.binding = binding;
         this.speedClick = (Function1<SpeedOption, Unit>) speedClick;
      }

      /**
       * Sets the check visibility and the label from the item, then replaces the row's click
       * listener, so a recycled holder reports the item it now shows.
       */
      public final void bind(final SpeedOption item) {
         Intrinsics.checkNotNullParameter(item, "item");
         ImageView qualitySelected = this.binding.qualitySelected;
         Intrinsics.checkNotNullExpressionValue(qualitySelected, "binding.qualitySelected");
         // An invisible check still takes up its space, so labels stay aligned across rows.
         qualitySelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
         this.binding.qualityName.setText(item.getSpeed().getLabel());
         this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               SpeedViewHolder.this.speedClick.invoke(item);
            }
         });
      }
   }

   /**
    * Pairs a speed with whether it was current when the list was built; there is no setter, so the
    * flag does not follow later speed changes.
    */
   public static final class SpeedOption {
      public boolean selected;
      public final PlaybackSpeed speed;

      public SpeedOption(boolean selected, PlaybackSpeed speed) {
         Intrinsics.checkNotNullParameter(speed, "speed");
         this.selected = selected;
         this.speed = speed;
      }

      public final PlaybackSpeed getSpeed() {
         return this.speed;
      }

      public final boolean isSelected() {
         return this.selected;
      }
   }
}

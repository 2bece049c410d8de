/*
 * Offers a bottom sheet of video qualities for an ExoPlayer DefaultTrackSelector and saves the
 * tapped one to LivePreferences; its Companion applies a quality back to a selector. The caller
 * sets the selector with setTrackSelector before the view is created. onViewCreated then reads the
 * current mapped track info and lists an off row, an auto row and one row per recognised video
 * track format, sorted by storage key. The check marks come from the selector's current
 * parameters. A click writes preferences and dismisses without touching the selector.
 * QualityTracks.applyQuality rewrites the selection overrides and renderer enablement.
 */
package org.lorbelix.ui.live.quality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.DialogLiveRoomHlsQualitySelectBinding;
import unnamed.ItemLiveHlsQualityBinding;
import unnamed.ItemLiveHlsQualityNoneBinding;
import unnamed.LivePreferences;
import unnamed.ResolutionMapper;
import unnamed.VideoQuality;

public final class HlsQualityTrackSelectDialog extends BottomSheetFragment {
   /**
    * Stateless helper instance exposed as a static field, so callers reach applyQuality and the
    * support checks without a dialog instance.
    */
   public static final QualityTracks Companion = new QualityTracks();
   public DialogLiveRoomHlsQualitySelectBinding binding;
   /**
    * Plain field with no saved state, so after recreation it is null and onViewCreated dismisses
    * the sheet.
    */
   public DefaultTrackSelector trackSelector;
   public HashMap viewCache;
   /**
    * Fetched once at construction through getOrCreate; every click writes through it.
    */
   public final LivePreferences qualityStore;

   public HlsQualityTrackSelectDialog() {
      super();
      this.qualityStore = LivePreferences.companion.getOrCreate();
   }

   /**
    * Must be called before the view is created; a selector that is null or never set makes
    * onViewCreated dismiss.
    */
   public final void setTrackSelector(DefaultTrackSelector selector) {
      this.trackSelector = selector;
   }

   @Override
   public boolean useSlideAnimation() {
      return false;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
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
      this.clearCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      DialogLiveRoomHlsQualitySelectBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      FrameLayout swipeRegion = currentBinding.swipeRegion;
      Intrinsics.checkNotNullExpressionValue(swipeRegion, "binding.swipeRegion");
      this.installDragListener(swipeRegion);
      // The list is built only on a fresh creation that has a selector; otherwise the else branch
      // dismisses, since there would be nothing to list.
      if (savedInstanceState == null && this.trackSelector != null) {
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RecyclerView qualities = currentBinding.qualities;
         Intrinsics.checkNotNullExpressionValue(qualities, "binding.qualities");
         qualities.setLayoutManager(new LinearLayoutManager(this.getContext()));

         // Stores the chosen quality (remembering the previous one when video is turned off) and closes the sheet
         final class QualityClick extends Lambda implements Function1 {
            QualityClick() {
               super(1);
            }

            public final void onQualityClicked(QualityOption it) {
               Intrinsics.checkNotNullParameter(it, "it");
               // Before CLOSE is stored, the currently stored quality is copied to the
               // last-selected slot. Choosing CLOSE while CLOSE is already stored overwrites that
               // slot with CLOSE's own key.
               if (it.getQuality() == VideoQuality.CLOSE) {
                  HlsQualityTrackSelectDialog.this.qualityStore
                        .setLastSelectedHlsQuality(HlsQualityTrackSelectDialog.this.qualityStore.getSelectedHlsQuality());
               }

               // Only the storage key is persisted; this handler never changes the selector's
               // parameters.
               HlsQualityTrackSelectDialog.this.qualityStore.setSelectedHlsQuality(it.getQuality().getStorageKey());
               HlsQualityTrackSelectDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
               this.onQualityClicked((QualityOption) o);
               return Unit.INSTANCE;
            }
         }

         QualityAdapter adapter = new QualityAdapter(new QualityClick());
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RecyclerView qualityList = currentBinding.qualities;
         Intrinsics.checkNotNullExpressionValue(qualityList, "binding.qualities");
         qualityList.setAdapter(adapter);
         DefaultTrackSelector selector = this.trackSelector;
         // Read into a local; when the mapped info is null because tracks are not known yet, the
         // adapter stays empty and the sheet shows no rows.
         if (selector != null) {
            MappingTrackSelector.MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
            if (info != null) {
               ArrayList<QualityOption> options = new ArrayList<>();
               // The off and auto rows always lead the list, ahead of the sorted track rows, and
               // start unselected until a video renderer marks one of them.
               QualityOption closeOption = new QualityOption(false, VideoQuality.CLOSE);
               options.add(closeOption);
               QualityOption autoOption = new QualityOption(false, VideoQuality.AUTO);
               options.add(autoOption);
               ArrayList<QualityOption> trackOptions = new ArrayList<>();
               Intrinsics.checkNotNullExpressionValue(info, "it");
               int rendererCount = info.getRendererCount();

               for (int rendererIndex = 0; rendererIndex < rendererCount; ++rendererIndex) {
                  // only video renderers
                  if (info.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                     TrackGroupArray trackGroups = info.getTrackGroups(rendererIndex);
                     Intrinsics.checkNotNullExpressionValue(trackGroups, "it.getTrackGroups(i)");
                     DefaultTrackSelector.SelectionOverride override = selector.getParameters().getSelectionOverride(rendererIndex, trackGroups);
                     // Disabled takes precedence: a disabled renderer marks the off row, and auto
                     // is marked only when the renderer is enabled and has no override for these
                     // groups.
                     boolean disabled = selector.getParameters().getRendererDisabled(rendererIndex);
                     if (disabled) {
                        closeOption.setSelected(true);
                     } else if (override == null) {
                        autoOption.setSelected(true);
                     }

                     int groupCount = trackGroups.length;
                     for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                        // Every format becomes a row, so two tracks that resolve to the same
                        // quality give two rows with the same label.
                        int trackCount = trackGroups.get(groupIndex).length;

                        for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                           Format format = trackGroups.get(groupIndex).getFormat(trackIndex);
                           Intrinsics.checkNotNullExpressionValue(format, "trackGroupArray[j].getFormat(k)");
                           VideoQuality quality = ResolutionMapper.resolve(format.width, format.height);
                           // Formats that ResolutionMapper resolves to UNKNOWN get no row.
                           if (quality != VideoQuality.UNKNOWN) {
                              QualityOption option = new QualityOption(false, quality);
                              // A track row is checked only when the override targets its group,
                              // the renderer is enabled and the override's track list contains
                              // this index. For example, an override for group 0 with tracks [2]
                              // checks only track 2 of group 0.
                              if (override != null && override.groupIndex == groupIndex) {
                                 boolean selected;
                                 if (!disabled) {
                                    int[] tracks = override.tracks;
                                    Intrinsics.checkNotNullExpressionValue(tracks, "override.tracks");
                                    if (ArraysKt.contains(tracks, trackIndex)) {
                                       selected = true;
                                    } else {
                                       selected = false;
                                    }
                                 } else {
                                    selected = false;
                                 }

                                 option.setSelected(selected);
                              }

                              trackOptions.add(option);
                           }
                        }
                     }
                  }
               }

               // Sorts ascending by each quality's storage key through compareValues; the off and
               // auto rows are outside this list and stay first.
               if (trackOptions.size() > 1) {
                  CollectionsKt.sortWith(trackOptions, new QualityComparator<>());
               }

               options.addAll(trackOptions);
               adapter.submitList(options);
            }
         }
      } else {
         this.dismiss();
      }

   }

   /**
    * Holder for the off row: it only toggles the check and sets the click listener, and writes no
    * label, unlike TrackViewHolder.
    */
   public static final class NoneViewHolder extends RecyclerView.ViewHolder {
      public final ItemLiveHlsQualityNoneBinding binding;
      public final Function1<QualityOption, Unit> qualityClick;

      public NoneViewHolder(ItemLiveHlsQualityNoneBinding binding, Function1<? super QualityOption, Unit> qualityClick) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         Intrinsics.checkNotNullParameter(qualityClick, "qualityClick");
         this.binding = binding;
         this.qualityClick = (Function1<QualityOption, Unit>) qualityClick;
      }

      public final void bind(final QualityOption item) {
         Intrinsics.checkNotNullParameter(item, "item");
         ImageView qualitySelected = this.binding.qualitySelected;
         Intrinsics.checkNotNullExpressionValue(qualitySelected, "binding.qualitySelected");
         qualitySelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
         this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               NoneViewHolder.this.qualityClick.invoke(item);
            }
         });
      }
   }

   /**
    * Holder for regular quality rows; the label text comes from the quality's getLabel.
    */
   public static final class TrackViewHolder extends RecyclerView.ViewHolder {
      public final ItemLiveHlsQualityBinding binding;
      public final Function1<QualityOption, Unit> qualityClick;

      public TrackViewHolder(ItemLiveHlsQualityBinding binding, Function1<? super QualityOption, Unit> qualityClick) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         Intrinsics.checkNotNullParameter(qualityClick, "qualityClick");
         this.binding = binding;
         this.qualityClick = (Function1<QualityOption, Unit>) qualityClick;
      }

      public final void bind(final QualityOption item) {
         Intrinsics.checkNotNullParameter(item, "item");
         ImageView qualitySelected = this.binding.qualitySelected;
         Intrinsics.checkNotNullExpressionValue(qualitySelected, "binding.qualitySelected");
         qualitySelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
         this.binding.qualityName.setText(item.getQuality().getLabel());
         // The listener is replaced on every bind, so a recycled holder reports the item it
         // currently shows.
         this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               TrackViewHolder.this.qualityClick.invoke(item);
            }
         });
      }
   }

   /**
    * Uses two row layouts chosen by getItemViewType, with one click callback shared by both holder
    * kinds.
    */
   public static final class QualityAdapter extends ListAdapter<QualityOption, RecyclerView.ViewHolder> {
      public final Function1<QualityOption, Unit> qualityClick;

      // view type 0 is the "off" row, everything else is a regular quality row
      @Override
      public int getItemViewType(int position) {
         return this.getItem(position).getQuality() == VideoQuality.CLOSE ? 0 : 1;
      }

      public QualityAdapter(Function1<? super QualityOption, Unit> qualityClick) {
         super(new QualityDiffCallback());
         Intrinsics.checkNotNullParameter(qualityClick, "qualityClick");
         this.qualityClick = (Function1<QualityOption, Unit>) qualityClick;
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         if (viewType == 0) {
            ItemLiveHlsQualityNoneBinding noneBinding = ItemLiveHlsQualityNoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(noneBinding, "ItemLiveHlsQualityNoneBi…           parent, false)");
            return new NoneViewHolder(noneBinding, this.qualityClick);
         } else {
            ItemLiveHlsQualityBinding itemBinding = ItemLiveHlsQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "ItemLiveHlsQualityBindin…\n          parent, false)");
            return new TrackViewHolder(itemBinding, this.qualityClick);
         }
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         // Dispatches on the holder's class rather than on the view type; a holder of any other
         // class is left unbound.
         if (holder instanceof TrackViewHolder) {
            TrackViewHolder trackHolder = (TrackViewHolder) holder;
            Object item = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            trackHolder.bind((QualityOption) item);
         } else if (holder instanceof NoneViewHolder) {
            NoneViewHolder noneHolder = (NoneViewHolder) holder;
            Object item = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            noneHolder.bind((QualityOption) item);
         }

      }
   }

   /**
    * Both methods answer false, so each submitted list is treated as all-new rows and nothing is
    * matched against the previous list.
    */
   public static final class QualityDiffCallback extends DiffUtil.ItemCallback<QualityOption> {
      @Override
      public boolean areItemsTheSame(QualityOption oldItem, QualityOption newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return false;
      }

      @Override
      public boolean areContentsTheSame(QualityOption oldItem, QualityOption newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return false;
      }
   }

   /**
    * selected is mutable because onViewCreated marks the off and auto rows after creating them,
    * while it scans the renderers.
    */
   public static final class QualityOption {
      public boolean selected;
      public final VideoQuality quality;

      public QualityOption(boolean selected, VideoQuality quality) {
         Intrinsics.checkNotNullParameter(quality, "quality");
         this.selected = selected;
         this.quality = quality;
      }

      public final VideoQuality getQuality() {
         return this.quality;
      }

      public final boolean isSelected() {
         return this.selected;
      }

      public final void setSelected(boolean selected) {
         this.selected = selected;
      }
   }

   /**
    * Generic in T but casts each argument to QualityOption, so it applies only to lists of that
    * type; any other element throws ClassCastException.
    */
   public static final class QualityComparator<T> implements Comparator<T> {
      @Override
      public final int compare(T first, T second) {
         return ComparisonsKt.compareValues(((HlsQualityTrackSelectDialog.QualityOption) first).getQuality().getStorageKey(), ((HlsQualityTrackSelectDialog.QualityOption) second).getQuality().getStorageKey());
      }
   }

   /**
    * Stateless track-selection helpers reached through the Companion field.
    */
   public static final class QualityTracks {
      public QualityTracks() {
      }

      // audio, video and text renderers
      public final boolean isSupportedRendererType(int rendererType) {
         return rendererType == C.TRACK_TYPE_AUDIO || rendererType == C.TRACK_TYPE_VIDEO || rendererType == C.TRACK_TYPE_TEXT;
      }

      public final void applyQuality(DefaultTrackSelector selector, VideoQuality quality) {
         Intrinsics.checkNotNullParameter(quality, "quality");
         if (selector != null) {
            // All changes go into one builder based on the current parameters and are committed by
            // a single setParameters call at the end, so settings for renderers that are not video
            // are carried over.
            DefaultTrackSelector.ParametersBuilder trackSelectParameters = selector.getParameters().buildUpon();
            Intrinsics.checkNotNullExpressionValue(trackSelectParameters, "selector.parameters.buildUpon()");
            MappingTrackSelector.MappedTrackInfo it = selector.getCurrentMappedTrackInfo();
            // With no mapped track info yet, nothing is committed and the selector keeps its
            // parameters.
            if (it != null) {
               Intrinsics.checkNotNullExpressionValue(it, "it");
               int rendererCount = it.getRendererCount();

               for (int rendererIndex = 0; rendererIndex < rendererCount; ++rendererIndex) {
                  if (C.TRACK_TYPE_VIDEO == it.getRendererType(rendererIndex)) {
                     // Overrides for each video renderer are cleared first, so AUTO, UNKNOWN, or a
                     // quality with no matching track leaves the renderer with no override. CLOSE
                     // also disables the renderer, and any other quality enables it.
                     trackSelectParameters.clearSelectionOverrides(rendererIndex);
                     trackSelectParameters.setRendererDisabled(rendererIndex, quality == VideoQuality.CLOSE);
                     if (quality != VideoQuality.AUTO && quality != VideoQuality.UNKNOWN) {
                        TrackGroupArray trackGroups = it.getTrackGroups(rendererIndex);
                        Intrinsics.checkNotNullExpressionValue(trackGroups, "it.getTrackGroups(i)");
                        DefaultTrackSelector.SelectionOverride selectedOverride = null;
                        int closestResolution = Integer.MAX_VALUE;
                        int groupCount = trackGroups.length;

                        // CLOSE keeps the smallest track; other qualities take the first track in their size range
                        search:
                        for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                           int trackCount = trackGroups.get(groupIndex).length;

                           for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                              Format format = trackGroups.get(groupIndex).getFormat(trackIndex);
                              Intrinsics.checkNotNullExpressionValue(format, "trackGroupArray[j].getFormat(k)");
                              // The shorter side is compared, so 1280x720 and 720x1280 both give
                              // size 720. With a range of min 480 and max 720, size 720 matches
                              // but 480 does not, because the lower bound is exclusive.
                              int size = Math.min(format.width, format.height);
                              if (quality == VideoQuality.CLOSE) {
                                 // Strict less-than keeps the first of equally small tracks: sizes
                                 // 720, 360, 360 in that order pick the first track of size 360.
                                 if (size < closestResolution) {
                                    closestResolution = size;
                                    selectedOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                                 }
                              } else if (size > quality.getMinSize() && size <= quality.getMaxSize()) {
                                 selectedOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                                 // The labelled break leaves both loops at the first match, so
                                 // scan order, not closeness within the range, decides among
                                 // several matching tracks.
                                 break search;
                              }
                           }
                        }

                        // When no track matched, the renderer keeps only the cleared overrides set
                        // above.
                        if (selectedOverride != null) {
                           trackSelectParameters.setSelectionOverride(rendererIndex, it.getTrackGroups(rendererIndex), selectedOverride);
                        }
                     }
                  }
               }

               selector.setParameters(trackSelectParameters);
            }
         }

      }

      /**
       * A renderer counts only if it has at least one track group and its type passes
       * isSupportedRendererType.
       */
      public final boolean isSupportedRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
         TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
         Intrinsics.checkNotNullExpressionValue(trackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");
         if (trackGroups.length == 0) {
            return false;
         } else {
            return this.isSupportedRendererType(mappedTrackInfo.getRendererType(rendererIndex));
         }
      }

      public final boolean hasSupportedTracks(DefaultTrackSelector trackSelector) {
         Intrinsics.checkNotNullParameter(trackSelector, "trackSelector");
         MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
         // Returns false while the selector has no mapped track info yet.
         return mappedTrackInfo != null && this.hasSupportedRenderer(mappedTrackInfo);
      }

      public final boolean hasSupportedRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
         int rendererCount = mappedTrackInfo.getRendererCount();

         // Stops at the first supported renderer; zero renderers give false.
         for (int rendererIndex = 0; rendererIndex < rendererCount; ++rendererIndex) {
            if (this.isSupportedRenderer(mappedTrackInfo, rendererIndex)) {
               return true;
            }
         }

         return false;
      }
   }
}

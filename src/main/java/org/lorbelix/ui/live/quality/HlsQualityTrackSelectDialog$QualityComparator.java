package org.lorbelix.ui.live.quality;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders quality rows by their storage key in natural order, using compareValues.
 */
public final class HlsQualityTrackSelectDialog$QualityComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((HlsQualityTrackSelectDialog.QualityOption) first).getQuality().getStorageKey(), ((HlsQualityTrackSelectDialog.QualityOption) second).getQuality().getStorageKey());
   }
}

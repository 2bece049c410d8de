/*
 * An immutable value pairing a metering point with a preview resolution. It has value-based
 * equality, hashing and a readable toString.
 */
package unnamed;

import io.fotoapparat.hardware.metering.PointF;
import io.fotoapparat.parameter.Resolution;

import kotlin.jvm.internal.Intrinsics;

public final class FocalRequest {
   public final PointF point;
   public final Resolution previewResolution;

   public FocalRequest(PointF point, Resolution previewResolution) {
      this.point = point;
      this.previewResolution = previewResolution;
   }

   public final PointF getPoint() {
      return this.point;
   }

   public final Resolution getPreviewResolution() {
      return this.previewResolution;
   }

   @Override
   public String toString() {
      return "FocalRequest(point=" + this.point + ", previewResolution=" + this.previewResolution + ")";
   }

   @Override
   public int hashCode() {
	  // Null fields hash as 0, and the point's hash is multiplied by 31 before the resolution's is
	  // added. So point hash 2 and resolution hash 5 give 67, while the swapped pair gives 157.
	  int result = (this.point != null ? this.point.hashCode() : 0) * 31;
      return result + (this.previewResolution != null ? this.previewResolution.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      // The identity shortcut skips field comparison, and the instanceof check also rejects null.
      if (this == o) {
         return true;
      } else if (!(o instanceof FocalRequest)) {
         return false;
      } else {
         FocalRequest other = (FocalRequest)o;
         // Fields are compared with Intrinsics.areEqual, also applied to previewResolution below.
         if (!Intrinsics.areEqual(this.point, other.point)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.previewResolution, other.previewResolution);
         }
      }
   }
}

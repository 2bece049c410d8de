package unnamed;

/**
 * Value object: equals and hashCode use only point and previewResolution.
 */
public final class FocalRequest {
   public final le3 point;
   public final cf3 previewResolution;

   public FocalRequest(le3 point, cf3 previewResolution) {
      this.point = point;
      this.previewResolution = previewResolution;
   }

   public final le3 getPoint() {
      return this.point;
   }

   public final cf3 getPreviewResolution() {
      return this.previewResolution;
   }

   @Override
   public String toString() {
      return "FocalRequest(point=" + this.point + ", previewResolution=" + this.previewResolution + ")";
   }

   @Override
   public int hashCode() {
	  // A null field hashes as 0. The result is 31 * hash(point) + hash(previewResolution), built
	  // from the same fields equals compares.
	  int result = (this.point != null ? this.point.hashCode() : 0) * 31;
      return result + (this.previewResolution != null ? this.previewResolution.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof FocalRequest)) {
         return false;
      } else {
         FocalRequest other = (FocalRequest)o;
         // Fields are compared with er3.a, which is also applied to previewResolution below.
         if (!er3.a(this.point, other.point)) {
            return false;
         } else {
            return er3.a(this.previewResolution, other.previewResolution);
         }
      }
   }
}

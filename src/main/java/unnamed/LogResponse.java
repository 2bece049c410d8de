/*
 * Holds the wait time in milliseconds that a log response asks for before the next request, with
 * value-style equality, hashing and a string form.
 */
package unnamed;

public final class LogResponse extends com.google.android.datatransport.cct.internal.LogResponse {
   public final long nextRequestWaitMillis;

   public LogResponse(long nextRequestWaitMillis) {
      this.nextRequestWaitMillis = nextRequestWaitMillis;
   }

   @Override
   public long getNextRequestWaitMillis() {
      return this.nextRequestWaitMillis;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any cct.internal.LogResponse with the same wait time counts as equal, not only another
         // LogResponse.
         if (other instanceof com.google.android.datatransport.cct.internal.LogResponse) {
            com.google.android.datatransport.cct.internal.LogResponse response = (com.google.android.datatransport.cct.internal.LogResponse)other;
            if (this.nextRequestWaitMillis == response.getNextRequestWaitMillis()) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      long waitMillis = this.nextRequestWaitMillis;
      // XORs the low and high 32 bits of the wait time, then XORs with 1000003; for example, 5000
      // has zero high bits, so the hash is 5000 ^ 1000003.
      return (int)waitMillis ^ (int)(waitMillis >>> 32) ^ 1000003;
   }

   @Override
   public String toString() {
      // For example, a wait of 5000 gives LogResponse{nextRequestWaitMillis=5000}.
      StringBuilder builder = new StringBuilder();
      builder.append("LogResponse{nextRequestWaitMillis=");
      builder.append(this.nextRequestWaitMillis);
      builder.append("}");
      return builder.toString();
   }
}

/*
 * Immutable UploadResult holding a status and a wait time in milliseconds. It rejects a null
 * status and bases equality and hashing on both values.
 */
package unnamed;

/**
 * Value class that AutoValue would generate for {@link UploadResult}.
 */
final class AutoValue_UploadResult extends UploadResult {
  private final UploadResult.Status status;
  private final long waitMillis;

  AutoValue_UploadResult(UploadResult.Status status, long waitMillis) {
    // Rejecting null here means equals and hashCode can call status without a check.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.waitMillis = waitMillis;
  }

  @Override
  public UploadResult.Status getStatus() {
    return status;
  }

  @Override
  public long getWaitMillis() {
    return waitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UploadResult compares equal on the same two getter values, not only this class.
    if (o instanceof UploadResult) {
      UploadResult that = (UploadResult) o;
      return status.equals(that.getStatus()) && waitMillis == that.getWaitMillis();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    // Folds the high 32 bits into the low ones, so wait times differing only above bit 31 still
    // hash differently.
    h ^= (int) ((waitMillis >>> 32) ^ waitMillis);
    return h;
  }

  @Override
  public String toString() {
    return "UploadResult{status=" + status + ", waitMillis=" + waitMillis + "}";
  }
}

package unnamed;

/**
 * Callback that receives a {@link TrackList}.
 */
public interface ResultListener2 {

  /**
   * Called with the track list.
   */
  void onResult(TrackList trackList);
}

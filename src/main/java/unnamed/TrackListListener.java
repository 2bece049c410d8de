package unnamed;

/**
 * Callback that receives a {@link TrackList}.
 */
public interface TrackListListener {

  /**
   * Called with the track list.
   */
  void onResult(TrackList trackList);
}

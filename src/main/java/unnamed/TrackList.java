package unnamed;

/**
 * Stands in for the track list of the unknown library whose callback TrackListListener is.
 */
public interface TrackList {
}

package unnamed;

/**
 * Stands in for the track list of the unknown library whose callback ResultListener2 is.
 */
public interface TrackList {
}

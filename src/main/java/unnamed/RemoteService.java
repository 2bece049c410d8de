package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * As an IInterface, this is a Binder interface. Any call may cross processes and throws
 * RemoteException when the transaction fails or the remote process dies, so callers must handle it
 * on every method.
 */
public interface RemoteService extends IInterface {
    void addToLibrary(Track track) throws RemoteException;

    List<Track> searchTracks(String query, String artist, String album) throws RemoteException;

    void insertPlaylist(Playlist playlist, RequestContext context) throws RemoteException;

    void sendMessage(AnalyticsEvent event, String type, String payload) throws RemoteException;

    byte[] fetchMessageData(AnalyticsEvent event, String id) throws RemoteException;

    void disconnectClient(RequestContext context) throws RemoteException;

    List<Track> queryTracks(String query, String filter, RequestContext context) throws RemoteException;

    void resumePlayback(RequestContext context) throws RemoteException;

    void replyMessage(AnalyticsEvent event, RequestContext context) throws RemoteException;

    void pausePlayback(RequestContext context) throws RemoteException;

    void reportProgress(long positionMs, String trackId, String playlistId, String sessionId) throws RemoteException;

    void registerClient(Bundle extras, RequestContext context) throws RemoteException;

    void updateTrack(Track track, RequestContext context) throws RemoteException;

    List<Playlist> loadPlaylists(String userId, String key, boolean refresh, RequestContext context) throws RemoteException;

    List<Playlist> listPlaylists(String userId, String query, String sort, boolean ascending) throws RemoteException;

    void stopPlayback(RequestContext context) throws RemoteException;

    String getSessionToken(RequestContext context) throws RemoteException;

    List<Playlist> getRecentTracks(RequestContext context, boolean limited) throws RemoteException;
}

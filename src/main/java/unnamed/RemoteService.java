/*
 * Binder interface, extending IInterface, whose calls use types from the Google Play services
 * measurement library as parameters and results. Every method throws RemoteException, which Binder
 * raises when a cross-process call fails, for example when the remote process dies. Most methods
 * take a zzq argument. Two return lists of zzac and three return lists of zzlk.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

public interface RemoteService extends IInterface {
    void addToLibrary(zzac track) throws RemoteException;

    List<zzac> searchTracks(String query, String artist, String album) throws RemoteException;

    void insertPlaylist(zzlk playlist, zzq context) throws RemoteException;

    void sendMessage(zzau event, String type, String payload) throws RemoteException;

    /**
     * This is the only method returning a raw byte array.
     */
    byte[] fetchMessageData(zzau event, String id) throws RemoteException;

    void disconnectClient(zzq context) throws RemoteException;

    List<zzac> queryTracks(String query, String filter, zzq context) throws RemoteException;

    void resumePlayback(zzq context) throws RemoteException;

    void replyMessage(zzau event, zzq context) throws RemoteException;

    void pausePlayback(zzq context) throws RemoteException;

    void reportProgress(long positionMs, String trackId, String playlistId, String sessionId) throws RemoteException;

    void registerClient(Bundle extras, zzq context) throws RemoteException;

    void updateTrack(zzac track, zzq context) throws RemoteException;

    List<zzlk> loadPlaylists(String userId, String key, boolean refresh, zzq context) throws RemoteException;

    List<zzlk> listPlaylists(String userId, String query, String sort, boolean ascending) throws RemoteException;

    void stopPlayback(zzq context) throws RemoteException;

    String getSessionToken(zzq context) throws RemoteException;

    /**
     * Unlike the other zzq-taking methods, this one takes the zzq first and a boolean after it.
     */
    List<zzlk> getRecentTracks(zzq context, boolean limited) throws RemoteException;
}

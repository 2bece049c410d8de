/*
 * Gson fills the public fields by name; a field missing from the reply keeps its Java default of
 * null, 0 or false.
 */
package unnamed;

import java.util.List;

import org.lorbelix.persistence.User;

/**
 * The server's reply about one live room (create, load or join), read with Gson; error is set
 * when the server refused.
 */
public final class CreateRoomResponse {
    public String appId;
    public String channelName;
    public String token;
    public String streamUrl;
    public String fallbackStreamUrl;
    public String roomUid;
    public String fallbackRoomUid;
    public User owner;
    public User self;
    public int liveType;
    public int liveStatus;
    public String broadcastId;
    public String title;
    public boolean isLive;
    public String album;
    public String cover;
    public String introduction;
    public List<String> tags;
    public boolean isLss;
    public int roomMode;
    /** The broadcast's time limit and the time it has run, in seconds. */
    public int duration;
    /**
     * Example: duration 3600 with elapsed 600 leaves 3000 seconds.
     */
    public int elapsed;
    public ErrorBody error;
}

/*
 * Holds the id of the room that viewLiveRoom opens; null until set.
 */
package unnamed;

/**
 * Arguments of the Dart call viewLiveRoom.
 */
public class LiveRoomParams {
    public String roomId;
}

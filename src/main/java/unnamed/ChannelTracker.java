/*
 * A shared list of room ids kept under the class lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms entered in this process, the latest first, each once.
 */
public final class ChannelTracker {
    public static final List<String> roomIds = new ArrayList<>();

    public static synchronized void trackChannel(LiveChannelInfo channelInfo) {
        // Removing the id first keeps each one once: entering room a again with [b, a] gives [a,
        // b].
        roomIds.remove(channelInfo.getRoomId());
        roomIds.add(0, channelInfo.getRoomId());
    }
}

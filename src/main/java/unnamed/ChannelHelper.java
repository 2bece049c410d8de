/*
 * Keeps invited users in an ArrayList in the order addUser is called; duplicates are kept, and the
 * list is not synchronized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lorbelix.persistence.SimpleUser;

/**
 * The users invited into the room from the friend list, in invite order.
 */
public final class ChannelHelper {
    public final List<SimpleUser> users = new ArrayList<>();

    public final void addUser(SimpleUser user) {
        this.users.add(user);
    }
}

package org.lorbelix.persistence.db;

import java.util.List;

import unnamed.ah3;
import unnamed.wg3;

/**
 * The implementation wraps each operation's SQL in a Callable that is handed to the returned type.
 */
public interface InviteLiveItemDao {
    ah3<List<InviteLiveItem>> getLastInviteItems();

    wg3 insert(InviteLiveItem inviteLiveItem);

    wg3 deleteAll();
}

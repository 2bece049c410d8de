/*
 * Reactive access to stored invite times: a watched list of recent invites, an insert, and a full
 * clear.
 */
package org.lorbelix.persistence.db;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface InviteLiveItemDao {
    Flowable<List<InviteLiveItem>> getLastInviteItems();

    Completable insert(InviteLiveItem inviteLiveItem);

    Completable deleteAll();
}

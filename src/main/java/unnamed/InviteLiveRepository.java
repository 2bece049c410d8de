/*
 * Gives one shared access point to the invite history table. A lazily built singleton reads the
 * latest invites as a stream and writes new ones on the io scheduler.
 */
package unnamed;

import org.lorbelix.GApplication;
import org.lorbelix.persistence.db.GDatabase;
import org.lorbelix.persistence.db.InviteLiveItem;
import org.lorbelix.persistence.db.InviteLiveItemDao;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * The history of co-host invites, kept in the app's database.
 */
public final class InviteLiveRepository {
    /**
     * volatile, so the double check in getInstance never sees a half-built instance.
     */
    private static volatile InviteLiveRepository instance;

    private final InviteLiveItemDao dao;

    private InviteLiveRepository(InviteLiveItemDao dao) {
        this.dao = dao;
    }

    public static InviteLiveRepository getInstance() {
        // Checked once without the lock to skip locking on later calls, and again inside the lock
        // so two threads cannot both build an instance.
        if (instance == null) {
            synchronized (InviteLiveRepository.class) {
                if (instance == null) {
                    // The database is reached through the application instance, so that instance
                    // must exist before the first call.
                    instance = new InviteLiveRepository(
                            GDatabase.Companion.getInstance(GApplication.getInstance()).inviteLiveItemDao());
                }
            }
        }
        return instance;
    }

    /** The users invited last, newest first, again on every change. */
    public Flowable<List<InviteLiveItem>> getLastInviteItems() {
        return dao.getLastInviteItems();
    }

    /**
     * Records an invite, off the main thread; a later invite of the same user replaces the earlier
     * one. A failure is only logged.
     */
    public void insert(InviteLiveItem item) {
        // The caller is never told when or whether the insert completes.
        dao.insert(item).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, error -> Logger.error(error, "insert invite failed"));
    }
}

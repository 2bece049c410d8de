package unnamed;

import org.lorbelix.GApplication;
import org.lorbelix.persistence.db.GDatabase;
import org.lorbelix.persistence.db.InviteLiveItem;
import org.lorbelix.persistence.db.InviteLiveItemDao;

import io.reactivex.schedulers.Schedulers;

/**
 * The history of co-host invites, kept in the app's database.
 */
public final class InviteLiveRepository {
    private static volatile InviteLiveRepository instance;

    private final InviteLiveItemDao dao;

    private InviteLiveRepository(InviteLiveItemDao dao) {
        this.dao = dao;
    }

    public static InviteLiveRepository getInstance() {
        if (instance == null) {
            synchronized (InviteLiveRepository.class) {
                if (instance == null) {
                    instance = new InviteLiveRepository(
                            GDatabase.Companion.getInstance(GApplication.getInstance()).inviteLiveItemDao());
                }
            }
        }
        return instance;
    }

    /**
     * Records an invite, off the main thread; a later invite of the same user replaces the earlier
     * one. A failure is only logged.
     */
    public void insert(InviteLiveItem item) {
        dao.insert(item).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, error -> Logger.error(error, "insert invite failed"));
    }
}

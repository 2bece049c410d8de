package org.lorbelix.persistence.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ah3;
import unnamed.bl;
import unnamed.fl;
import unnamed.gl;
import unnamed.ik;
import unnamed.tl;
import unnamed.uk;
import unnamed.wg3;
import unnamed.xk;
import unnamed.yk;

/**
 * Every write runs inside its own transaction on the shared database.
 */
public final class InviteLiveItemDao_Impl implements InviteLiveItemDao {
    public final uk __db;
    public final ik<InviteLiveItem> __insertionAdapterOfInviteLiveItem;
    public final bl __preparedStmtOfDeleteAll;

    public InviteLiveItemDao_Impl(uk database) {
        this.__db = database;
        this.__insertionAdapterOfInviteLiveItem = new ik<InviteLiveItem>(database) {
            // Parameter 1 is user_id and parameter 2 is last_invite_time. A null id is bound as
            // NULL, which the NOT NULL column refuses.
            public void bind(tl statement, InviteLiveItem inviteLiveItem) {
                if (inviteLiveItem.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, inviteLiveItem.getId());
                }
                statement.bindLong(2, inviteLiveItem.getLastInviteTime());
            }

            public String createQuery() {
                // OR REPLACE keeps one row per user_id. Inserting an existing user overwrites its
                // last_invite_time instead of failing.
                return "INSERT OR REPLACE INTO `invite_live_items` (`user_id`,`last_invite_time`) VALUES (?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new bl(database) {
            public String createQuery() {
                return "DELETE FROM invite_live_items";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The delete runs in one transaction. The statement is released in finally even when the
     * delete throws.
     */
    public wg3 deleteAll() {
        return wg3.b(new Callable<Void>() {
            public Void call() throws Exception {
                tl acquire = InviteLiveItemDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                InviteLiveItemDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    InviteLiveItemDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    InviteLiveItemDao_Impl.this.__db.endTransaction();
                    InviteLiveItemDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        });
    }

    public ah3<List<InviteLiveItem>> getLastInviteItems() {
        // Returns the 15 most recent invites, newest first. Rows with equal last_invite_time come
        // back in no defined order.
        final xk query = xk.h("SELECT * FROM invite_live_items ORDER BY last_invite_time DESC LIMIT 15", 0);
        return yk.a(this.__db, false, new String[]{"invite_live_items"}, new Callable<List<InviteLiveItem>>() {
            public List<InviteLiveItem> call() throws Exception {
                Cursor cursor = gl.b(InviteLiveItemDao_Impl.this.__db, query, false, null);
                try {
                    // Columns are addressed by name, so the order of columns in SELECT * does not
                    // matter.
                    int userIdIndex = fl.e(cursor, "user_id");
                    int lastInviteTimeIndex = fl.e(cursor, "last_invite_time");
                    ArrayList<InviteLiveItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL user_id becomes a null id instead of an error.
                        arrayList.add(new InviteLiveItem(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getLong(lastInviteTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                query.z();
            }
        });
    }

    public wg3 insert(final InviteLiveItem inviteLiveItem) {
        return wg3.b(new Callable<Void>() {
            public Void call() throws Exception {
                // setTransactionSuccessful is reached only if insert did not throw; finally always
                // ends the transaction.
                InviteLiveItemDao_Impl.this.__db.beginTransaction();
                try {
                    InviteLiveItemDao_Impl.this.__insertionAdapterOfInviteLiveItem.insert(inviteLiveItem);
                    InviteLiveItemDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    InviteLiveItemDao_Impl.this.__db.endTransaction();
                }
                return null;
            }
        });
    }
}

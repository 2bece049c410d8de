/*
 * Implements the invite DAO over a Room database. Both writes reuse statements built once in the
 * constructor and are wrapped in Completables. Nothing touches the database until subscription,
 * and each subscription runs the write again inside its own transaction. The read is a Flowable
 * that re-runs its query whenever Room reports a change to invite_live_items.
 */
package org.lorbelix.persistence.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public final class InviteLiveItemDao_Impl implements InviteLiveItemDao {
    public final RoomDatabase __db;
    /**
     * Binds an item to INSERT OR REPLACE; since user_id is the primary key, inserting an existing
     * id overwrites its stored time instead of failing.
     */
    public final EntityInsertionAdapter<InviteLiveItem> __insertionAdapterOfInviteLiveItem;
    /**
     * One compiled DELETE statement shared across calls; every acquire must be matched by a
     * release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InviteLiveItemDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfInviteLiveItem = new EntityInsertionAdapter<InviteLiveItem>(database) {
            public void bind(SupportSQLiteStatement statement, InviteLiveItem inviteLiveItem) {
                // A null id is bound as SQL NULL, which the NOT NULL user_id column rejects, so
                // that insert fails.
                if (inviteLiveItem.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, inviteLiveItem.getId());
                }
                statement.bindLong(2, inviteLiveItem.getLastInviteTime());
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `invite_live_items` (`user_id`,`last_invite_time`) VALUES (?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM invite_live_items";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // The statement is acquired before the transaction and released in finally after
                // it ends, so it is returned even when the delete throws and the transaction rolls
                // back.
                SupportSQLiteStatement acquire = InviteLiveItemDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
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

    public Flowable<List<InviteLiveItem>> getLastInviteItems() {
        // One query object, reused by every re-run, returns the 15 rows with the latest
        // last_invite_time, newest first. It is released only when the callable is finalized.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM invite_live_items ORDER BY last_invite_time DESC LIMIT 15", 0);
        // The table name array is what makes Room re-run the callable after writes to
        // invite_live_items; false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"invite_live_items"}, new Callable<List<InviteLiveItem>>() {
            public List<InviteLiveItem> call() throws Exception {
                Cursor cursor = DBUtil.query(InviteLiveItemDao_Impl.this.__db, query, false, null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int lastInviteTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_invite_time");
                    // Sized from the cursor count, which the LIMIT keeps at 15 or fewer.
                    ArrayList<InviteLiveItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A null user_id is kept as null rather than read as a string.
                        arrayList.add(new InviteLiveItem(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getLong(lastInviteTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * The item is captured when insert is called but written only on subscription, once per
     * subscriber.
     */
    public Completable insert(final InviteLiveItem inviteLiveItem) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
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

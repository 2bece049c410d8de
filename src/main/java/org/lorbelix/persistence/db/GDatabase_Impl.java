/*
 * Room implementation of GDatabase with one table, invite_live_items, keyed by a text user_id and
 * holding an integer last_invite_time. createOpenHelper wires a delegate that creates, drops and
 * validates that table and forwards create, open and destructive-migration events to any
 * registered callbacks. The invalidation tracker watches the same table, and inviteLiveItemDao
 * hands out one DAO per database.
 */
package org.lorbelix.persistence.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class GDatabase_Impl extends GDatabase {
    /**
     * Volatile for the unlocked first read in inviteLiveItemDao.
     */
    public volatile InviteLiveItemDao _inviteLiveItemDao;

    /**
     * Deletes every row inside a transaction and refuses to run on the main thread. The finally
     * block ends the transaction even if the delete throws, which rolls it back. It then forces a
     * full WAL checkpoint and vacuums only when no outer transaction is still open, because SQLite
     * cannot VACUUM inside one.
     */
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `invite_live_items`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The cursor is closed at once; only the checkpoint's side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    public InvalidationTracker createInvalidationTracker() {
        // No view or shadow-table mappings; invite_live_items is the only table observed, the same
        // name the DAO's Flowable listens on.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "invite_live_items");
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate for schema version 1. The first hash string passed after it must match the one
        // that createAllTables writes into room_master_table, which is how an opened file is
        // checked against this schema.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // With user_id as the primary key, each user has at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invite_live_items` (`user_id` TEXT NOT NULL, `last_invite_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b544a068ccf9b6faabc09f4c8e3fd1f3')");
            }

            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `invite_live_items`");
                // mCallbacks is null when no callback was registered, so each loop is guarded.
                if (GDatabase_Impl.this.mCallbacks != null) {
                    int size = GDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase db) {
                if (GDatabase_Impl.this.mCallbacks != null) {
                    int size = GDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is initialised and the callbacks run,
                // so both see an open database.
                GDatabase_Impl.this.mDatabase = db;
                GDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (GDatabase_Impl.this.mCallbacks != null) {
                    int size = GDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds the expected shape and compares it with what TableInfo.read finds. That shape
            // is user_id TEXT NOT NULL at primary-key position 1 and last_invite_time INTEGER NOT
            // NULL outside the key, with no foreign keys or indices. Any difference yields a
            // failed result carrying both descriptions.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(2);
                hashMap.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, (String) null, 1));
                hashMap.put("last_invite_time", new TableInfo.Column("last_invite_time", "INTEGER", true, 0, (String) null, 1));
                TableInfo expected = new TableInfo("invite_live_items", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "invite_live_items");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "invite_live_items(org.lorbelix.persistence.db.InviteLiveItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "b544a068ccf9b6faabc09f4c8e3fd1f3", "657bc0a2cfbe8c34f8d4044a544ea202");
        // The helper gets the file name from the configuration, GTV.db when built through
        // GDatabase, and is created by whichever factory the configuration carries.
        Context context = configuration.context;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.name(name);
        builder.callback(openHelperCallback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Maps the only DAO to its converter list, which is empty.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(InviteLiveItemDao.class, InviteLiveItemDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked creation: the first caller builds InviteLiveItemDao_Impl under the database's
     * lock, and every later caller gets that same instance.
     */
    public InviteLiveItemDao inviteLiveItemDao() {
        InviteLiveItemDao inviteLiveItemDao;
        if (this._inviteLiveItemDao != null) {
            return this._inviteLiveItemDao;
        }
        synchronized (this) {
            if (this._inviteLiveItemDao == null) {
                this._inviteLiveItemDao = new InviteLiveItemDao_Impl(this);
            }
            inviteLiveItemDao = this._inviteLiveItemDao;
        }
        return inviteLiveItemDao;
    }
}

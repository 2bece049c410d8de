package org.lorbelix.persistence.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.gk;
import unnamed.gl;
import unnamed.jl;
import unnamed.mk;
import unnamed.pl;
import unnamed.ql;
import unnamed.uk;
import unnamed.wk;

public final class GDatabase_Impl extends GDatabase {
    public volatile InviteLiveItemDao _inviteLiveItemDao;

    /**
     * Deletes every row, then checkpoints and vacuums so the freed pages leave the file. Must not
     * be called on the main thread.
     */
    public void clearAllTables() {
        super.assertNotMainThread();
        pl writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `invite_live_items`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs only after the transaction has ended, and its result is closed
            // at once.
            writableDatabase.M("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds one open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    public mk createInvalidationTracker() {
        // invite_live_items is the only table passed here; adding a table means listing it here
        // too.
        return new mk(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "invite_live_items");
    }

    /**
     * The two hash strings passed with the callback belong to this exact schema. Change them
     * together with createAllTables and onValidateSchema.
     */
    public ql createOpenHelper(gk configuration) {
        wk openHelperCallback = new wk(configuration, new wk.a(1) {
            public void createAllTables(pl db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `invite_live_items` (`user_id` TEXT NOT NULL, `last_invite_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the same hash string that is passed as the first hash argument
                // below; the two must stay identical.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b544a068ccf9b6faabc09f4c8e3fd1f3')");
            }

            public void dropAllTables(pl db) {
                db.execSQL("DROP TABLE IF EXISTS `invite_live_items`");
                // Registered callbacks run after the drop, in list order, and only if a callback
                // list exists.
                if (GDatabase_Impl.this.mCallbacks != null) {
                    int size = GDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((uk.b) GDatabase_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            public void onCreate(pl db) {
                if (GDatabase_Impl.this.mCallbacks != null) {
                    int size = GDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((uk.b) GDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            public void onOpen(pl db) {
                // The open handle is stored before the tracker is initialised with it and before
                // any registered callback sees the database.
                GDatabase_Impl.this.mDatabase = db;
                GDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (GDatabase_Impl.this.mCallbacks != null) {
                    int size = GDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((uk.b) GDatabase_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            public void onPostMigrate(pl db) {
            }

            public void onPreMigrate(pl db) {
                gl.a(db);
            }

            // Describes the table exactly as the CREATE statement in createAllTables does, so the
            // two must be edited together. Any difference from the table on disk returns a failure
            // that prints both descriptions.
            public wk.b onValidateSchema(pl db) {
                HashMap hashMap = new HashMap(2);
                hashMap.put("user_id", new jl.a("user_id", "TEXT", true, 1, (String) null, 1));
                hashMap.put("last_invite_time", new jl.a("last_invite_time", "INTEGER", true, 0, (String) null, 1));
                jl expected = new jl("invite_live_items", hashMap, new HashSet(0), new HashSet(0));
                jl existing = jl.a(db, "invite_live_items");
                if (expected.equals(existing)) {
                    return new wk.b(true, (String) null);
                }
                return new wk.b(false, "invite_live_items(org.lorbelix.persistence.db.InviteLiveItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "b544a068ccf9b6faabc09f4c8e3fd1f3", "657bc0a2cfbe8c34f8d4044a544ea202");
        // The helper is built with the configured file name and the callback above, using the
        // factory from the configuration.
        Context context = configuration.b;
        String name = configuration.c;
        ql.b.a builder = ql.b.a(context);
        builder.c(name);
        builder.b(openHelperCallback);
        return configuration.a.a(builder.a());
    }

    /**
     * The DAO needs no converters, so its entry is an empty list.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(InviteLiveItemDao.class, InviteLiveItemDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Lazy, double-checked creation on a volatile field: at most one DAO per database instance.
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

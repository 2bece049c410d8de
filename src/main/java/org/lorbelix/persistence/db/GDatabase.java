/*
 * Keeps one shared Room database per process, stored in the file GTV.db, that exposes the invite
 * DAO. Companion.getInstance builds it lazily with double-checked locking on the Companion object,
 * so concurrent first calls still create only one instance.
 */
package org.lorbelix.persistence.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class GDatabase extends RoomDatabase {
    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully built database.
     */
    public static volatile GDatabase INSTANCE;
    public Context context;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        private GDatabase buildDatabase(Context context) {
            RoomDatabase roomDatabase = Room.databaseBuilder(context.getApplicationContext(), GDatabase.class, "GTV.db").build();
            Intrinsics.checkNotNullExpressionValue(roomDatabase, "Room.databaseBuilder(con…GTV.db\")\n        .build()");
            return (GDatabase) roomDatabase;
        }

        public GDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            GDatabase database = GDatabase.INSTANCE;
            if (database == null) {
                synchronized (this) {
                    database = GDatabase.INSTANCE;
                    if (database == null) {
                        database = GDatabase.Companion.buildDatabase(context);
                        // Keeps the context from the first successful call, not the application
                        // context given to the builder; later calls leave it unchanged.
                        database.context = context;
                        GDatabase.INSTANCE = database;
                    }
                }
            }
            return database;
        }
    }

    public abstract InviteLiveItemDao inviteLiveItemDao();
}

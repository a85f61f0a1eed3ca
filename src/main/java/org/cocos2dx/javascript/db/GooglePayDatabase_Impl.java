/*
 * Implements the order database. It builds the SQLite open helper from the configuration's
 * factory, using a RoomOpenHelper callback that carries version 1 and the schema hashes and that
 * creates, checks and drops the schema. It also tracks changes to the GooglePayOrder table and
 * clears that table on demand. It creates one shared DAO lazily on the first request and reuses it
 * afterwards.
 */
package org.cocos2dx.javascript.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class GooglePayDatabase_Impl extends GooglePayDatabase {
    /**
     * volatile, so a DAO written under the lock in googlePayDao is seen by threads that read the
     * field without the lock.
     */
    private volatile GooglePayDao _googlePayDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // purchaseToken is TEXT NOT NULL and the primary key, so duplicate tokens are
                // rejected; userUuid may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GooglePayOrder` (`purchaseToken` TEXT NOT NULL, `userUuid` TEXT, PRIMARY KEY(`purchaseToken`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed below as RoomOpenHelper's first
                // hash argument.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0dec24469cbbc3fa2117b9b53798e7a7\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the entity table; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `GooglePayOrder`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and invalidation tracker are set before the registered
                // callbacks run, so each callback's onOpen sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsGooglePayOrder = new HashMap<String, TableInfo.Column>(2);
                // Expected shape: purchaseToken is TEXT, not null, at primary-key position 1;
                // userUuid is TEXT, nullable and not in the key (0); there are no foreign keys or
                // indices.
                _columnsGooglePayOrder.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1));
                _columnsGooglePayOrder.put("userUuid", new TableInfo.Column("userUuid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGooglePayOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGooglePayOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGooglePayOrder = new TableInfo("GooglePayOrder", _columnsGooglePayOrder, _foreignKeysGooglePayOrder, _indicesGooglePayOrder);
                final TableInfo _existingGooglePayOrder = TableInfo.read(_db, "GooglePayOrder");
                // Any difference from the table read from disk throws with both descriptions,
                // which stops the open.
                if (! _infoGooglePayOrder.equals(_existingGooglePayOrder)) {
                    throw new IllegalStateException("Migration didn't properly handle GooglePayOrder(org.cocos2dx.javascript.db.GooglePayOrder).\n"
                            + " Expected:\n" + _infoGooglePayOrder + "\n"
                            + " Found:\n" + _existingGooglePayOrder);
                }
            }
        }, "0dec24469cbbc3fa2117b9b53798e7a7", "ef9623306dd44432795777107a83e217");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the GooglePayOrder table is watched for changes.
        return new InvalidationTracker(this, "GooglePayOrder");
    }

    @Override
    public void clearAllTables() {
        // Throws if called from the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `GooglePayOrder`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the pending log pages into
            // the main database file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public GooglePayDao googlePayDao() {
        // Double-checked locking: the common path returns without locking, and the second null
        // check under the lock stops two threads from both creating a DAO.
        if (_googlePayDao != null) {
            return _googlePayDao;
        } else {
            synchronized(this) {
                if(_googlePayDao == null) {
                    _googlePayDao = new GooglePayDao_Impl(this);
                }
                return _googlePayDao;
            }
        }
    }
}

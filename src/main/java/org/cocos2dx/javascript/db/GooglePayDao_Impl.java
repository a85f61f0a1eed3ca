/*
 * Implements the order operations on a RoomDatabase with SQL statements on the GooglePayOrder
 * table. The constructor builds two adapters that hold the insert and delete statements and bind
 * an order's fields into them. The write methods run those adapters inside a transaction. The two
 * queries bind their argument, read the cursor's rows into new GooglePayOrder objects, and then
 * free the cursor and statement. Every method works through the one database handle passed to the
 * constructor.
 */
package org.cocos2dx.javascript.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GooglePayDao_Impl implements GooglePayDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfGooglePayOrder;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGooglePayOrder;

    public GooglePayDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGooglePayOrder = new EntityInsertionAdapter<GooglePayOrder>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a second insert with a purchaseToken that is already stored fails
                // on the primary key and throws, instead of replacing the row.
                return "INSERT OR ABORT INTO `GooglePayOrder`(`purchaseToken`,`userUuid`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GooglePayOrder value) {
                if (value.purchaseToken == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.purchaseToken);
                }
                if (value.userUuid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userUuid);
                }
            }
        };
        this.__deletionAdapterOfGooglePayOrder = new EntityDeletionOrUpdateAdapter<GooglePayOrder>(__db) {
            @Override
            public String createQuery() {
                // Matches on the primary key only, so the passed order's userUuid plays no part;
                // an order with no stored row deletes nothing and raises no error.
                return "DELETE FROM `GooglePayOrder` WHERE `purchaseToken` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GooglePayOrder value) {
                if (value.purchaseToken == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.purchaseToken);
                }
            }
        };
    }

    @Override
    public void insertOrder(GooglePayOrder newGooglePayOrder) {
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the transaction back.
            __insertionAdapterOfGooglePayOrder.insert(newGooglePayOrder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOrder(GooglePayOrder deleteGooglePayOrder) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfGooglePayOrder.handle(deleteGooglePayOrder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<GooglePayOrder> queryOrderList(String userUuid) {
        // A null userUuid is bound as SQL NULL, and userUuid = NULL is never true in SQL, so null
        // returns an empty list rather than the orders that have no user.
        final String _sql = "SELECT * FROM googlePayOrder WHERE userUuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userUuid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks the column.
            final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchaseToken");
            final int _cursorIndexOfUserUuid = _cursor.getColumnIndexOrThrow("userUuid");
            // Sized to the row count; an empty result gives an empty list, never null.
            final List<GooglePayOrder> _result = new ArrayList<GooglePayOrder>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GooglePayOrder _item;
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpUserUuid;
                _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
                _item = new GooglePayOrder(_tmpPurchaseToken,_tmpUserUuid);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether the read succeeded or threw, so the cursor is closed and the statement
            // is handed back for reuse by acquire.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GooglePayOrder queryOrderByToken(String token) {
        // The table name differs only in case from the entity table; SQLite table names ignore
        // case, so this reads the same table.
        final String _sql = "SELECT * FROM googlepayorder WHERE purchaseToken = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchaseToken");
            final int _cursorIndexOfUserUuid = _cursor.getColumnIndexOrThrow("userUuid");
            final GooglePayOrder _result;
            // purchaseToken is the primary key, so at most one row matches; when no row matches,
            // including for a null token, the method returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpUserUuid;
                _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
                _result = new GooglePayOrder(_tmpPurchaseToken,_tmpUserUuid);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

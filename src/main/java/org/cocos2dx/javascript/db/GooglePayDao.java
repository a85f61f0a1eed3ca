/*
 * Declares the database operations on stored purchase orders: insert or delete one order, list one
 * user's orders, and look up one order by its purchase token.
 */
package org.cocos2dx.javascript.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GooglePayDao {
    @Insert
    void insertOrder(GooglePayOrder newGooglePayOrder);

    @Delete
    void deleteOrder(GooglePayOrder deleteGooglePayOrder);

    @Query("SELECT * FROM googlePayOrder WHERE userUuid = :userUuid")
    List<GooglePayOrder> queryOrderList(String userUuid);

    @Query("SELECT * FROM googlepayorder WHERE purchaseToken = :token")
    GooglePayOrder queryOrderByToken(String token);
}

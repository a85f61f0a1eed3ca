/*
 * Declares the order database at schema version 1, with one entity table and its DAO.
 */
package org.cocos2dx.javascript.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * "谷歌支付"订单表
 */
@Database(entities = {GooglePayOrder.class}, version = 1, exportSchema = false)
public abstract class GooglePayDatabase extends RoomDatabase {
    public abstract GooglePayDao googlePayDao();
}

/*
 * Keeps the running Application in a static field, starts the common module, then builds the Room
 * database that holds Google Pay orders for the whole process.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import androidx.room.Room;

import org.cocos2dx.javascript.db.GooglePayDatabase;

public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    private GooglePayDatabase googlePayDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the database is built, so getGooglePayDatabase still returns null to
        // anything this call reaches.
        ApplicationHelper.instance(this).initCommonModule(false);
        // The DAO is called from billing callbacks on the main thread.
        googlePayDatabase = Room.databaseBuilder(this, GooglePayDatabase.class, "google_pay.db")
                .allowMainThreadQueries()
                .build();
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public GooglePayDatabase getGooglePayDatabase() {
        return googlePayDatabase;
    }
}

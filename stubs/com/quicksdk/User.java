// Stand-in for QuickSDK (sign-in and pay service): login signs in a new user (the next number as
// uid, a fresh token) and reports it; logout reports success; the role info is logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private int lastUid;

    public static User getInstance() {
        return INSTANCE;
    }

    public void doLogin(Activity activity) {
        lastUid++;
        UserInfo user = new UserInfo(String.valueOf(lastUid), "player" + lastUid, UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login uid=" + user.getUID());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + roleInfo);
    }
}

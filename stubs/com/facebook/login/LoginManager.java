// Stand-in for the Facebook SDK (sign-in and share service, not served here): login starts the
// login screen for result under REQUEST_CODE. An OK result carrying EXTRA_ACCESS_TOKEN and
// EXTRA_USER_ID signs that user in; an OK result without a token is an error; any other result is a
// cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        // This stub only logs, whereas the Facebook SDK's logOut also clears the current access
        // token and profile.
        Log.i("LoginManager", "logged out");
    }

    public boolean onActivityResult(CallbackManager from, int requestCode, int resultCode, Intent data) {
        if (from != callbackManager || requestCode != REQUEST_CODE) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (token == null) {
            callback.onError(new FacebookException("no access token in the login result"));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(token, data.getStringExtra(EXTRA_USER_ID))));
        }
        return true;
    }
}

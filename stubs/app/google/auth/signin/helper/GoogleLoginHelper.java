// Stand-in for the Google sign-in helper (sign-in service, not served here). login starts the
// sign-in screen for result; the screen's result carries the account's id token and user id under
// EXTRA_ID_TOKEN and EXTRA_USER_ID, and a result without them is a cancel.
package app.google.auth.signin.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GoogleLoginHelper {
    public static final String ACTION_SIGN_IN = "app.google.auth.signin.SIGN_IN";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_USER_ID = "user_id";

    private static Activity activity;

    public interface LoginCallback {
        void onLogin(String googleUserToken, String uid);
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface LogoutCallback {
        void onLogout();
    }

    public static void init(Activity hostActivity) {
        activity = hostActivity;
    }

    public static void login(String clientId, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN).putExtra("client_id", clientId), requestCode);
    }

    public static void handleActivityResult(int requestCode, Intent data, int loginRequestCode,
                                            LoginCallback loginCallback, CancelCallback cancelCallback) {
        if (requestCode != loginRequestCode) {
            return;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (token == null) {
            cancelCallback.onCancel();
        } else {
            loginCallback.onLogin(token, data.getStringExtra(EXTRA_USER_ID));
        }
    }

    public static void logout(String clientId, LogoutCallback callback) {
        Log.i("GoogleLoginHelper", "signed out");
        callback.onLogout();
    }
}

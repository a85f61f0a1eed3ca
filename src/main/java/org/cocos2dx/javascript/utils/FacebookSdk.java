/*
 * Bridges Facebook login, logout and link sharing to the game's JavaScript. initSdk must run
 * first, because it stores the activity and builds the callback manager that every later call
 * uses; login, share or onActivityResult before it meet null fields. Login outcomes become cc.*
 * script calls, which run on the GL thread.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Collections;

import org.cocos2dx.javascript.GlobalAppActivity;
import org.cocos2dx.javascript.utils.klog.KLog;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Facebook登录、登出与分享
 */
public class FacebookSdk {

    private static final String TAG = "FacebookSdk";

    /**
     * Created lazily on the first getInstance call; the same object then serves every caller for
     * the life of the process.
     */
    private static FacebookSdk instance;

    private Activity activity;

    private CallbackManager callbackManager;

    public static FacebookSdk getInstance() {
        if (instance == null) {
            instance = new FacebookSdk();
        }
        return instance;
    }

    public void initSdk(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        // The activity must forward its onActivityResult to onActivityResult below, or these
        // callbacks never fire.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token and the user id are escaped before they go inside single-quoted JS
                // string literals, so a quote in either cannot end the literal.
                evalJs("cc.onFacebookLoginSuccess('"
                        + GlobalAppActivity.escapeJs(loginResult.getAccessToken().getToken()) + "','"
                        + GlobalAppActivity.escapeJs(loginResult.getAccessToken().getUserId()) + "')");
            }

            @Override
            public void onCancel() {
                evalJs("cc.onFacebookLoginCancel()");
            }

            @Override
            public void onError(FacebookException error) {
                // An error is logged, only if KLog is switched on, and is reported to the game in
                // the same way as a cancel.
                KLog.e(TAG, "login error: " + error.getMessage());
                evalJs("cc.onFacebookLoginCancel()");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public void share(String msg) {
        ShareDialog.show(activity, new ShareLinkContent.Builder().setQuote(msg).build());
    }

    /**
     * The script is posted to the GL thread instead of running on the calling thread, which is
     * where the login callbacks arrive.
     */
    private static void evalJs(final String script) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}

/*
 * Forwards Google sign-in and sign-out to GoogleLoginHelper. For sign-out, the helper's
 * LogoutCallback schedules a JavaScript evaluation on the Cocos2d-x GL thread.
 */
package org.cocos2dx.javascript.utils;

import app.google.auth.signin.helper.GoogleLoginHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Google登录接入工具类
 */
public class GoogleLoginJsBridge {

    public static void googleLogin() {
        GoogleLoginHelper.login("", 999);
    }

    public static void googleLogout() {
        GoogleLoginHelper.logout("", new GoogleLoginHelper.LogoutCallback() {
            @Override
            public void onLogout() {
                // This runs only when the helper invokes onLogout, so the script side hears
                // nothing if that callback never fires.
                doJsGoogleLogOut();
            }
        });
    }

    private static void doJsGoogleLogOut() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from the evaluation is caught and printed inside the Runnable, so
                // it does not escape the GL-thread task.
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

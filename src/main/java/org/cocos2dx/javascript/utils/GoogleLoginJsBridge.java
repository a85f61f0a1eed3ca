package org.cocos2dx.javascript.utils;

import a.a.a.a.a.a_2;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Google登录接入工具类
 */
public class GoogleLoginJsBridge {

    public static void googleLogin() {
        a_2.a("", 999);
    }

    public static void googleLogout() {
        a_2.a("", new a_2.a_3() {
            @Override
            public void a() {
                doJsGoogleLogOut();
            }
        });
    }

    private static void doJsGoogleLogOut() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

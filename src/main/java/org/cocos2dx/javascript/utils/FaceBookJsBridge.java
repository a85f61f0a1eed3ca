/*
 * Forwards login, logout and share requests from the script side to the FacebookSdk singleton,
 * passing the share message through unchanged.
 */
package org.cocos2dx.javascript.utils;

/**
 * Facebook接入工具类
 */
public class FaceBookJsBridge {


    public static void facebookLogin() {
        FacebookSdk.getInstance().login();
    }

    public static void facebookLogout() {
        FacebookSdk.getInstance().logout();
    }

    public static void facebookShare(String Msg) {
        FacebookSdk.getInstance().share(Msg);
    }
}

/*
 * Activity for the global build. onCreate starts Facebook, a Google Play billing connection and
 * Google sign-in, then the ad mediation setup. Activity results with request code 999 go to Google
 * sign-in and all others to Facebook, and sign-in outcomes reach JS on the GL thread.
 * gpPurchaseGood is a static entry point that uses the stored activity. onResume and onPause
 * forward to the mediation library, and isUseTTAd turns the TT ad manager off.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import app.google.auth.signin.helper.GoogleLoginHelper;

import com.adtiming.mediationsdk.b_2;

import org.cocos2dx.javascript.googlepay.GooglePayManager;
import org.cocos2dx.javascript.utils.AdTimingJsBridge;
import org.cocos2dx.javascript.utils.FacebookSdk;
import org.cocos2dx.javascript.utils.klog.KLog;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GlobalAppActivity extends AppActivity {
    public static final String TAG = "GlobalAppActivity";

    /**
     * Set in onCreate. gpPurchaseGood returns quietly while it is null.
     */
    private static GlobalAppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        KLog.e(TAG, "onCreate" + this.toString());


        FacebookSdk.getInstance().initSdk(activity);
        // null is passed as the connection callback, so nothing here waits for the billing
        // connection.
        GooglePayManager.instance(this).startConnection(null);
        GoogleLoginHelper.init(activity);


        initAdtiming();

    }


    private void initAdtiming() {
        // The callback only logs the outcome, and on success makes one more library call. The
        // error case reads error.a() just for the log.
        com.adtiming.mediationsdk.a_2.a(this, "", new b_2() {
            @Override
            public void onSuccess() {
                KLog.e(TAG, "adtiming init success");
                com.adtiming.mediationsdk.h.a_2.b();
            }

            @Override
            public void onError(com.adtiming.mediationsdk.utils.a.a_2 error) {
                KLog.e(TAG, "adtiming init error" + error.a());

            }
        }, com.adtiming.mediationsdk.a_2.a_3.REWARDED_VIDEO);

        // Runs right after the setup call returns, without waiting for its success callback.
        AdTimingJsBridge.initRewardListener();


    }


    public static void gpPurchaseGood(String goodId) {
        if (activity == null) {
            return;
        }

        KLog.e("AppActivity", "goodId = " + goodId);
        GooglePayManager.instance(activity).purchaseGoods(goodId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        KLog.e(TAG, "onActivityResult:" + "requestCode = " + requestCode + "resultCode = " + resultCode + this.toString());


        // 999 is also passed to handleActivityResult as the expected code, so both values have to
        // change together.
        if (requestCode == 999) {
            KLog.e(TAG, "JS: [INFO] : ggp login onActivityResult");
            GoogleLoginHelper.handleActivityResult(requestCode, data, 999, new GoogleLoginHelper.LoginCallback() {
                @Override
                public void onLogin(String googleUserToken, String uid) {
                    doJsGoogleLogin(googleUserToken, uid);
                }
            }, new GoogleLoginHelper.CancelCallback() {
                @Override
                public void onCancel() {
                    doJsGoogleLoginCancel();
                }
            });

        } else {


            // Every other request code, including ones Facebook did not start, goes to the
            // Facebook SDK.
            KLog.e(TAG, "JS: [INFO] :fb login onActivityResult");
            FacebookSdk.getInstance().onActivityResult(requestCode, resultCode, data);

        }


    }

    private void  doJsGoogleLoginCancel(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.onGoogleLoginCancel()");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // Makes a value safe to place inside a single-quoted JS string literal.
    public static String escapeJs(String value) {
        // A null value becomes the text null inside the quotes that the caller adds.
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Token and uid are escaped before being built into the call. Exceptions from evalString are
     * caught and printed on the GL thread.
     */
    private void doJsGoogleLogin(final String token, final String uid) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.onGoogleLoginSuccess('" + escapeJs(token) + "','" + escapeJs(uid) + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        com.adtiming.mediationsdk.a_2.a(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.adtiming.mediationsdk.a_2.b(this);
    }


    /**
     * Reports that this build does not use the TT ad manager.
     */
    @Override
    protected boolean isUseTTAd() {
        return false;
    }
}

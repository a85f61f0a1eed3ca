/*
 * Wires the QuickSDK channel SDK into the Cocos2d-x JavaScript side. onCreate registers the
 * notifiers and calls Sdk.init either at once, when phone-state and storage permissions are
 * already held, or later from onRequestPermissionsResult. Every lifecycle callback is forwarded to
 * Sdk. Static entry points called from JS reach the SDK through the static activity on the UI
 * thread. SDK results come back through the notifiers, which call window.* functions on the GL
 * thread. The role info stored by doQuickSdkUpdateRoleInfo is attached to later payments.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.javascript.utils.DoubleClickExitHelper;
import org.cocos2dx.javascript.utils.klog.KLog;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class BtAppActivity extends AppActivity {

    private static final String TAG = "[Quick Sdk] LOG:";
    /**
     * Set in onCreate and used by every static entry point, so these need the activity to exist.
     * Only doQuickSdkLogin checks it for null.
     */
    private static BtAppActivity activity;
    DoubleClickExitHelper doubleClickExitHelper;
    /**
     * Last role parsed by doQuickSdkUpdateRoleInfo. It stays null until that runs and is passed to
     * pay as it is.
     */
    private static GameRoleInfo currentGameRoleInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        doubleClickExitHelper = new DoubleClickExitHelper(this);
        QuickSDK.getInstance().setIsLandScape(false);

        try {
            // Both permissions must already be granted to initialize here. Otherwise they are
            // requested with request code 1, and initialization moves to
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // Notifiers are set before Sdk.init, the same order used in
                // onRequestPermissionsResult.
                initQkNotifiers();
                Sdk.getInstance().init(this, QuickConstant.PRODUCT_CODE, QuickConstant.PRODUCT_KEY);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            // If the permission check throws, the code falls back to the request path.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Forwarded on every path, even while initialization still waits for the permission
        // result.
        Sdk.getInstance().onCreate(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Neither the request code nor the second result is checked. Only grantResults[0],
        // READ_PHONE_STATE in the requested order, decides. An empty array, as from a cancelled
        // request, ends the process.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initQkNotifiers();
            Sdk.getInstance().init(this, QuickConstant.PRODUCT_CODE, QuickConstant.PRODUCT_KEY);
        } else {
            System.exit(0);
            finish();
        }
    }

    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                KLog.e(TAG, "");
            }

            @Override
            public void onFailed(String message, String income) {
                KLog.e(TAG, "" + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            // Only a non-null user reaches JS: code 0 plus token and UID. The log masks nothing
            // here but prints UID and name.
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    KLog.e("org.cocos2dx.javascript.AppActivity", userInfo.getUID() + "" + "\n\r" +
                            "UserName:  " + userInfo.getUserName());

                    jsOnLoginSuccess(0, userInfo.getToken(), userInfo.getUID());
                }
            }

            // A cancel reopens the login at once, so the user is offered login until it succeeds.
            @Override
            public void onCancel() {
                KLog.e(TAG, "");
                doLogin();
            }

            // A failure also reopens the login immediately instead of telling JS.
            @Override
            public void onFailed(String message, String income) {
                KLog.e(TAG, "" + message);
                doLogin();
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            // A successful logout sends JS back to its login scene.
            @Override
            public void onSuccess() {
                KLog.e(TAG, "");

                jsOnBackToLogin();
            }

            @Override
            public void onFailed(String message, String income) {
                KLog.e(TAG, "" + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // An account switch is handled like a logout: JS returns to the login scene and logs
            // in again.
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    KLog.e(TAG, userInfo.getUID() + "" + "\n\r" + "UserName:  "
                            + userInfo.getUserName());

                    jsOnBackToLogin();
                }
            }

            @Override
            public void onFailed(String message, String income) {
                KLog.e(TAG, "" + message);
            }

            @Override
            public void onCancel() {
                KLog.e(TAG, "");
            }
        }).setPayNotifier(new PayNotifier() {
            // message is forwarded to JS as the order number and extra as ext; income is only
            // logged.
            @Override
            public void onSuccess(String message, String income, String extra) {
                KLog.e(TAG, "" + message + "" + income);
                jsOnPaySuccess(0, message, extra);
            }

            // Cancelled and failed payments are only logged, so JS gets no callback for them.
            @Override
            public void onCancel(String message) {
                KLog.e(TAG, "" + message);
            }

            @Override
            public void onFailed(String message, String income, String extra) {
                KLog.e(TAG, "支付失败:pay failed,cpOrderID:" + message + ",message:" + income);
            }
        }).setExitNotifier(new ExitNotifier() {
            // When the SDK confirms the exit, only this activity is finished.
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFailed(String message, String income) {
                KLog.e(TAG, "" + message);
            }
        });
    }

    /**
     * Posts the role to the SDK on the UI thread through the static activity, so it needs onCreate
     * to have run.
     */
    public static void setUserInfo(final GameRoleInfo r) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().setGameRoleInfo(activity, r, true);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    /**
     * The only entry point that returns quietly when the activity is missing.
     */
    public static void doQuickSdkLogin() {
            if(activity==null){
                return;
            }

        KLog.e("org.cocos2dx.javascript.AppActivity" , "doQuickSdkLogin") ;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().doLogin(activity);
            }
        });
    }

    public static void doQuickSdkLogout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
            }
        });
    }

    /**
     * The order is built on the calling thread, and pay runs on the UI thread with whatever
     * currentGameRoleInfo holds then. goodName fills both name and description, and price is the
     * amount. For example, num 1 and price 6.0 give count 1 and amount 6.0.
     */
    public static void doQuickSdkBuy(
            String goodID
            , String goodName
            , String cpOrderId
            , String callbackUrl
            , String extra_data
            ,int num
            ,float price
    ) {
        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(cpOrderId);
        orderInfo.setGoodsName(goodName);
        orderInfo.setCount(num);
        orderInfo.setAmount(price);
        orderInfo.setGoodsID(goodID);
        orderInfo.setCallbackUrl(callbackUrl);
        orderInfo.setGoodsDesc(goodName);
        orderInfo.setExtrasParams(extra_data);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(activity, orderInfo, currentGameRoleInfo);
            }
        });
    }

    /**
     * Missing keys become empty strings through optString. For example,
     * {"name":"Hero","uid":"42","masterLevel":"7"} gives role Hero, id 42 and level 7, with the
     * other fields empty. Invalid JSON is printed and leaves the stored role unchanged.
     */
    public static void doQuickSdkUpdateRoleInfo(String data) {
        try {
            JSONObject JSON = new JSONObject(data);
            final String server_name = JSON.optString("");
            final String role_name = JSON.optString("name");
            final String server_id = JSON.optString("");
            final String role_id = JSON.optString("uid");
            final String role_level = JSON.optString("masterLevel");
            final String role_ctime = JSON.optString("createTs");
            final String role_party = JSON.optString("partyName");
            final String vip_level = JSON.optString("vipLevel");

            GameRoleInfo r = new GameRoleInfo();
            r.setServerID(server_id);
            r.setServerName(server_name);
            r.setGameRoleName(role_name);
            r.setGameRoleID(role_id);
            r.setGameUserLevel(role_level);
            r.setRoleCreateTime(role_ctime);//角色创建时间
            r.setVipLevel(vip_level);//vip等级
            r.setPartyName(role_party);


            // The UI-thread post is queued before the field is assigned. A payment started
            // afterwards reads the new role from the field.
            setUserInfo(r);
            currentGameRoleInfo = r;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Makes a value safe to place inside a single-quoted JS string literal.
    private static String escapeJs(String value) {
        // null becomes the text null, which appears as the JS string 'null' because callers add
        // the quotes.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Posted to the GL thread, where the JS engine runs. The log line hides the token as *** but
     * prints the raw uid.
     */
    public void jsOnLoginSuccess(final int code, final String token, final String uid) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                KLog.e("org.cocos2dx.javascript.AppActivity", "window.sdkLoginRslt(" + code + ",'***','" + uid + "')");
                Cocos2dxJavascriptJavaBridge.evalString("window.sdkLoginRslt(" + code + ",'" + escapeJs(token) + "','" + escapeJs(uid) + "')");
            }
        });
    }

    /**
     * The log line prints order_no and ext unescaped; only the evaluated call escapes them.
     */
    public void jsOnPaySuccess(final int code, final String order_no, final String ext) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                KLog.e("org.cocos2dx.javascript.AppActivity", "window.sdkBuyRslt(" + code + ",'" + order_no + "','" + ext + "')");
                Cocos2dxJavascriptJavaBridge.evalString("window.sdkBuyRslt(" + code + ",'" + escapeJs(order_no) + "','" + escapeJs(ext) + "')");
            }
        });
    }

    public void jsOnBackToLogin() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                KLog.e(TAG, "jsOnBackToLogin");
                Cocos2dxJavascriptJavaBridge.evalString("window.sdkToLoginScene()");
            }
        });
    }

    private void doLogin() {
        User.getInstance().doLogin(activity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only a back key press going down is intercepted, and only when the SDK reports its own
        // exit dialog. Then DoubleClickExitHelper's result is returned, and its exit runs
        // Sdk.exit. Key releases and other keys follow normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (QuickSDK.getInstance().isShowExitDialog()) {
                return doubleClickExitHelper.onKeyDown(new DoubleClickExitHelper.OnExitListener() {
                    @Override
                    public void onExit() {
                        Sdk.getInstance().exit(activity);
                    }
                });
            }
        }
        return super.dispatchKeyEvent(event);
    }

}

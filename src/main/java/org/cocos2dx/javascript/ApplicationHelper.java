/*
 * Keeps the running Application in a static field and, from initCommonModule, starts the app-wide
 * services in a fixed order: console logging, then the optional TT ad manager, then TalkingData
 * keyed by the manifest channel, then crash reporting, then AppsFlyer attribution. instance keeps
 * one helper per process, and getApplication hands the stored Application to code that has no
 * Context of its own, such as the AppsFlyer setup here. It also holds a user id string that
 * callers set and read.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

import org.cocos2dx.javascript.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.AppUtils;
import org.cocos2dx.javascript.utils.BuglyTools;
import org.cocos2dx.javascript.utils.klog.KLog;

public class ApplicationHelper {

    private static final String TAG = "ApplicationHelper";

    private static ApplicationHelper applicationHelper;

    private static  Application currentApplication;


    private String userUuid;

    public ApplicationHelper(Application application) {
        currentApplication = application;
    }

    /**
     * Lazy singleton with no synchronization, so it assumes calls from one thread. Later calls
     * ignore their argument and return the first helper, but a direct call to the public
     * constructor still replaces the static Application.
     */
    public static ApplicationHelper instance(Application application) {
        if (applicationHelper == null) {
            applicationHelper = new ApplicationHelper(application);
        }
        return applicationHelper;
    }

    /**
     * BtApplication.onCreate calls this with true. Each init method reads the static Application,
     * which the constructor has already set.
     */
    public  void initCommonModule(boolean isUseTTAd) {

        initAppConsoleLogConfig();

        if(isUseTTAd){
            initTTAd();
        }

        initTalkingData();


        initBugly();

        initAppFlyer();



    }




    private  static final String AF_DEV_KEY = "";

    private  void  initAppFlyer() {
        // The listener only writes conversion and attribution data to the debug log; nothing is
        // kept or forwarded.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public  void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public  void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // getApplication returns the static field, so this needs a constructed helper, which
        // instance guarantees before initCommonModule can run.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, getApplication());

        // Tracking starts only after init has registered the key and listener.
        AppsFlyerLib.getInstance().startTracking(getApplication());
    }

    private void initBugly() {

        BuglyTools.initCrashReport(currentApplication);

    }

    private void initTalkingData() {

        // The same manifest value is used three ways: it is logged, passed to TalkingData as the
        // channel, and used to pick the app id.
        String fcChannel = AppUtils.doGetChannelFromMetaData(currentApplication, "FC_CHANNEL");

        KLog.e(TAG, "fc_channel:" + fcChannel);

        TalkingDataGA.init(currentApplication, getTalkingId(fcChannel), fcChannel);

        // Marks the account as REGISTERED right after init, against the same Application.
        TDGAAccount.getTDGAccount(currentApplication).setAccountType(TDGAAccount.AccountType.REGISTERED);

    }

    /**
     * Calling equals on the literal means a null channel, such as missing meta-data, takes the
     * else branch instead of throwing.
     */
    private String getTalkingId(String fcChannel) {

        String talkingId = "";

        if ("global".equals(fcChannel)) {
            talkingId = "";
        }else{
            talkingId = "";
        }

        return talkingId;
    }

    private void initTTAd() {

        TTAdManagerHolder.init(currentApplication);


    }




    private void initAppConsoleLogConfig() {

        KLog.init(true);
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public static Application getApplication() {
        return currentApplication;
    }

}

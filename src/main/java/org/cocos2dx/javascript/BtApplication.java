/*
 * Stores itself in a static field after the QuickSDK application's onCreate, then starts the
 * common modules with the TT ad manager enabled.
 */
package org.cocos2dx.javascript;

import com.quicksdk.QuickSdkApplication;

public class BtApplication extends QuickSdkApplication {

    private static BtApplication instance;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationHelper.instance(this).initCommonModule(true);

    }

    public static BtApplication getInstance(){
        return instance;
    }

}

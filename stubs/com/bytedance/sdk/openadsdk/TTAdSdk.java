// Stand-in for the TT ad SDK (ad service, not served here): init logs the app id it is given
// under the tag "TTAdSdk"; no ad is ever served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.getAppId());
    }
}

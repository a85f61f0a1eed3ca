// Stand-in for TalkingData's game analytics SDK (not served here): init logs what it is given
// under the tag "TalkingData"; nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {

    public static void init(Context context, String appId, String channelId) {
        Log.i("TalkingData", "init appId=" + appId + " channel=" + channelId);
    }
}

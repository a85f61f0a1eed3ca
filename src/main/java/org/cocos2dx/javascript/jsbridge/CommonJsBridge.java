/*
 * Reads the FC_CHANNEL meta-data value of the running application through AppUtils and returns an
 * empty string instead of null when it is absent.
 */
package org.cocos2dx.javascript.jsbridge;

import org.cocos2dx.javascript.ApplicationHelper;
import org.cocos2dx.javascript.utils.AppUtils;

public class CommonJsBridge {

    /**
     * 获取渠道信息
     *
     * @return 渠道名称
     */
    public static String getChannel() {
        String channel = AppUtils.doGetChannelFromMetaData(ApplicationHelper.getApplication(), "FC_CHANNEL");
        if (channel == null) {
            channel = "";
        }
        return channel;
    }
}

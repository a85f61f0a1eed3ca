/*
 * Turns arguments from the script side into key/value maps and sends them as AppsFlyer events for
 * the global application. afRevenue builds a fixed af_purchase payload, and afTrackEvent copies
 * every top-level key of a JSON object string into the map unchanged.
 */
package org.cocos2dx.javascript.utils;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.ApplicationHelper;
import org.cocos2dx.javascript.utils.klog.KLog;
import org.json.JSONObject;

public class AppsFlyerJsBridge {

    /**
     * AppsFlyer付费事件打点
     *
     * @param contentId   产品ID
     * @param contentType 内容类型
     * @param currency    币种
     * @param revenue     价格
     */
    public static void afRevenue(String contentId, String contentType, String currency, float revenue) {
        Map<String, Object> eventValues = new HashMap<>();
        // revenue is autoboxed to Float, so the event carries a number and not a string.
        eventValues.put("af_revenue", revenue);
        eventValues.put("af_content_type", contentType);
        eventValues.put("af_content_id", contentId);
        eventValues.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(ApplicationHelper.getApplication(), "af_purchase", eventValues);
    }

    /**
     * 自定义打点
     *
     * @param eventName 事件名称
     * @param eventJSON json字符串格式
     */
    public static void afTrackEvent(String eventName, String eventJSON) {
        Map<String, Object> eventValues = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(eventJSON);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // opt returns the stored value as it is, so nested objects or arrays go into the
                // map as JSONObject or JSONArray values and are not flattened.
                Object value = jsonObject.opt(key);
                eventValues.put(key, value);
            }
            KLog.e("AppFlyerJsBridge", eventValues.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppsFlyerLib.getInstance().trackEvent(ApplicationHelper.getApplication(), eventName, eventValues);
    }


}

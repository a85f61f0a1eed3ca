// Stand-in for the downloader library around notification.a_2 (not to be had here): the
// downloader's notification manager. a(id, status, notification) keeps the latest notification
// of each id and logs it under the tag "DownloadNotification".
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final b INSTANCE = new b();

    private final Map<Integer, Notification> posted = new HashMap<>();

    public static b a() {
        return INSTANCE;
    }

    public void a(int id, int status, Notification notification) {
        posted.put(id, notification);
        Log.i("DownloadNotification", "id=" + id + " status=" + status);
    }
}

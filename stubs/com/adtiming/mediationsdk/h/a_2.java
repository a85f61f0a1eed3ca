// Stand-in for the AdTiming SDK (ad service, not served here), under the names the code calls: the
// rewarded video: a(listener) sets the listener, b() loads (the video is then ready), a() tells
// whether it is ready, c() shows it through to the end (showed, started, ended, rewarded, closed),
// after which it is not ready. A click is the user's own event: only a test's own call to click()
// plays it.
package com.adtiming.mediationsdk.h;

public class a_2 {
    private static final com.adtiming.mediationsdk.utils.model.a_2 SCENE =
            new com.adtiming.mediationsdk.utils.model.a_2("default");
    private static b listener;
    private static boolean ready;

    public static void a(b rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void b() {
        ready = true;
        listener.b(true);
    }

    public static boolean a() {
        return ready;
    }

    public static void c() {
        if (!ready) {
            listener.a(SCENE, new com.adtiming.mediationsdk.utils.a.a_2("no video ready"));
            return;
        }
        ready = false;
        listener.b(false);
        listener.a(SCENE);
        listener.d(SCENE);
        listener.e(SCENE);
        listener.f(SCENE);
        listener.c(SCENE);
    }

    public static void click() {
        listener.b(SCENE);
    }
}

// Stand-in for QuickSDK (sign-in and pay service): the SDK's channel type. The stand-in is no
// channel's package, so its type is 0.
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 0;
    }
}

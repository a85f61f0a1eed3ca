// Stand-in for the AdTiming SDK (ad service, not served here), under the names the code calls: an
// error; a() is its message.
package com.adtiming.mediationsdk.utils.a;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}

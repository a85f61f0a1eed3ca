// Stand-in for the downloader library around notification.a_2 (not to be had here): the
// downloader's exception type.
package com.ss.android.socialbase.downloader.d;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}

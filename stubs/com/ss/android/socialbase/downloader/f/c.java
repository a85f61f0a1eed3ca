// Stand-in for the downloader library around notification.a_2 (not to be had here): a download
// task, g() its id and i() its name.
package com.ss.android.socialbase.downloader.f;

public class c {
    private final int id;
    private final String name;

    public c(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int g() {
        return id;
    }

    public String i() {
        return name;
    }
}

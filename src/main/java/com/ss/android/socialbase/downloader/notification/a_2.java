package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import com.ss.android.socialbase.downloader.f.c;

public abstract class a_2 {
    private long curBytes;
    private int id;
    private int status = 0;
    private long firstShowTime;
    private String name;
    private long totalBytes;

    protected abstract void a(com.ss.android.socialbase.downloader.d.a_2 detail, boolean notify);

    public a_2(int id, String name) {
        this.id = id;
        this.name = name;
    }

    // Takes id and name over from the given task, if any.
    public void a(c task) {
        if (task == null) {
            return;
        }
        this.id = task.g();
        this.name = task.i();
    }

    public int a() {
        return this.id;
    }

    public long b() {
        return this.curBytes;
    }

    public void a(long bytes) {
        this.curBytes = bytes;
    }

    public long c() {
        return this.totalBytes;
    }

    public void b(long total) {
        this.totalBytes = total;
    }

    public String d() {
        return this.name;
    }

    public int e() {
        return this.status;
    }

    // Only a real change of the status triggers the callback.
    public void a(int status, com.ss.android.socialbase.downloader.d.a_2 detail, boolean notify) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        a(detail, notify);
    }

    // The time is taken on first access and kept afterwards.
    public long f() {
        if (this.firstShowTime == 0) {
            this.firstShowTime = System.currentTimeMillis();
        }
        return this.firstShowTime;
    }

    // Stores both counters, switches to status 4 and fires the callback.
    public void a(long bytes, long total) {
        this.curBytes = bytes;
        this.totalBytes = total;
        this.status = 4;
        a(null, false);
    }

    // Nothing is posted without an id or a notification.
    public void a(Notification notification) {
        if (this.id == 0 || notification == null) {
            return;
        }
        b.a().a(this.id, this.status, notification);
    }
}

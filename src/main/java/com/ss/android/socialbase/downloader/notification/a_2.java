package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import com.ss.android.socialbase.downloader.f.c;

public abstract class a_2 {
    private long b_3;
    private int a;
    private int e = 0;
    private long f;
    private String d_4;
    private long c_3;

    protected abstract void a(com.ss.android.socialbase.downloader.d.a_2 detail, boolean notify);

    public a_2(int id, String name) {
        this.a = id;
        this.d_4 = name;
    }

    // Takes id and name over from the given task, if any.
    public void a(c task) {
        if (task == null) {
            return;
        }
        this.a = task.g();
        this.d_4 = task.i();
    }

    public int a() {
        return this.a;
    }

    public long b() {
        return this.b_3;
    }

    public void a(long bytes) {
        this.b_3 = bytes;
    }

    public long c() {
        return this.c_3;
    }

    public void b(long total) {
        this.c_3 = total;
    }

    public String d() {
        return this.d_4;
    }

    public int e() {
        return this.e;
    }

    // Only a real change of the status triggers the callback.
    public void a(int status, com.ss.android.socialbase.downloader.d.a_2 detail, boolean notify) {
        if (this.e == status) {
            return;
        }
        this.e = status;
        a(detail, notify);
    }

    // The time is taken on first access and kept afterwards.
    public long f() {
        if (this.f == 0) {
            this.f = System.currentTimeMillis();
        }
        return this.f;
    }

    // Stores both counters, switches to status 4 and fires the callback.
    public void a(long bytes, long total) {
        this.b_3 = bytes;
        this.c_3 = total;
        this.e = 4;
        a(null, false);
    }

    // Nothing is posted without an id or a notification.
    public void a(Notification notification) {
        if (this.a == 0 || notification == null) {
            return;
        }
        b.a().a(this.a, this.e, notification);
    }
}

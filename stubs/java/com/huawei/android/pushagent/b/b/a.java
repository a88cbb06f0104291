/* Stand-in for the Huawei push agent: the push-server list (TRS) query that the worker thread b runs; no push server is reachable here */
package com.huawei.android.pushagent.b.b;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

public class a {
    final Context d;
    private e trs;

    public a(Context context) {
        this.d = context;
    }

    /** What is queried, for the log. */
    String a() {
        return "trs query for " + (d == null ? "?" : d.getPackageName());
    }

    /** The query sent to the server list. */
    String b() {
        return d == null ? "" : "pkg=" + d.getPackageName();
    }

    static void access$5900(a self, e result) {
        self.trs = result;
    }
}

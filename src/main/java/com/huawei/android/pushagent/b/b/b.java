/*
 * Named worker thread that asks f.a for an e using the outer object's d and b(), builds a fresh e
 * from d when that returns null, and hands the result back to the outer object only if V() is
 * true.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

class b extends Thread {
    final /* synthetic */ a a_4;

    b(a outer, String str) {
        super(str);
        this.a_4 = outer;
    }

    @Override
    public void run() {
        try {
            e result = f.a(this.a_4.d, this.a_4.b());
            if (result == null) {
                result = new e(this.a_4.d);
            }
            if (result.V()) {
                a.access$5900(this.a_4, result);
            } else {
                com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.a_4.a());
            }
        } catch (Exception ex) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", ex.toString(), ex);
        }
    }
}

/* Stand-in for the Huawei push agent: the answer of a push-server list query; no push server is reachable here, so an answer never names one */
package com.huawei.android.pushagent.a;

import android.content.Context;

public class e {
    public e(Context context) {
    }

    /** Whether the answer names a push server. */
    public boolean V() {
        return false;
    }
}

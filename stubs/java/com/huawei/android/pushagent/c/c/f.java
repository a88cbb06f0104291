/* Stand-in for the Huawei push agent: asks for the push-server list; no push server is reachable here, so nothing answers */
package com.huawei.android.pushagent.c.c;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

public class f {
    public static e a(Context context, String query) {
        return null;
    }
}

/* Stand-in for the Xiaomi push service: a service that receives nothing; a_4 is the colour constant the app reads from it */
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    public static final int a_4 = 0xFFFFFFFF;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/* Stand-in for the Hyphenate chat service: sign-in of one user per process (any name and password is accepted) and its managers */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private volatile String currentUser;
    private Handler main;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Runs r on the main thread after the current work, as the service's callbacks arrive. */
    synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public void login(String username, String password, final EMCallBack callback) {
        final int code;
        final String error;
        synchronized (this) {
            if (currentUser != null) {
                code = 200;
                error = "User is already login";
            } else if (username == null || username.trim().isEmpty()) {
                code = 101;
                error = "Invalid user name";
            } else {
                currentUser = username;
                code = 0;
                error = null;
            }
        }
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            }
        });
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}

/* Stand-in for the Hyphenate chat service: joining and leaving chat rooms */
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final EMClient client;
    private final Set<String> joined = ConcurrentHashMap.newKeySet();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final int code = client.getCurrentUser() == null ? 201 : roomId == null || roomId.isEmpty() ? 700 : 0;
        if (code == 0) {
            joined.add(roomId);
        }
        if (callback == null) {
            return;
        }
        client.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(new EMChatRoom(roomId));
                } else {
                    callback.onError(code, code == 201 ? "User is not logged in" : "Invalid chat room id");
                }
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        joined.remove(roomId);
    }

    boolean isJoined(String roomId) {
        return joined.contains(roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}

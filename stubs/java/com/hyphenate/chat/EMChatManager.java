/* Stand-in for the Hyphenate chat service: sends messages in-process to the registered listeners and keeps each user's conversations */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private Map<String, EMConversation> mine() {
        String me = client.getCurrentUser();
        Map<String, EMConversation> m = conversationsByUser.get(me);
        if (m == null) {
            m = new LinkedHashMap<>();
            conversationsByUser.put(me, m);
        }
        return m;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mine());
    }

    public synchronized EMConversation getConversation(String id) {
        return mine().get(id);
    }

    private EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = mine().get(id);
        if (c == null && createIfNotExists && id != null) {
            c = new EMConversation(type);
            mine().put(id, c);
        }
        return c;
    }

    private synchronized void store(EMMessage m, boolean received) {
        String id = m.conversationId();
        if (id != null && client.getCurrentUser() != null) {
            getConversation(id, EMConversation.typeOf(m.getChatType()), true).add(m, received);
        }
    }

    public void saveMessage(EMMessage message) {
        store(message, false);
    }

    /**
     * Sends to a user or a room. The sender's callback reports success; the message then reaches
     * the listeners unless it comes from the signed-in user (the service does not echo a user's
     * own messages back; another party is played by setFrom) or is for a room not joined.
     */
    public void sendMessage(final EMMessage message) {
        final String me = client.getCurrentUser();
        final int code;
        if (me == null) {
            code = 201;
        } else if (message.getTo() == null || message.getTo().isEmpty()) {
            code = 500;
        } else {
            code = 0;
            if (message.getFrom() == null) {
                message.setFrom(me);
            }
            message.msgTime = System.currentTimeMillis();
            if (me.equals(message.getFrom()) && message.getType() != EMMessage.Type.CMD) {
                store(message, false);
            }
        }
        client.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack cb = message.statusCallback;
                if (code != 0) {
                    if (cb != null) {
                        cb.onError(code, code == 201 ? "User is not logged in" : "Invalid receiver");
                    }
                    return;
                }
                if (cb != null) {
                    cb.onSuccess();
                }
                boolean toMe = message.getChatType() == EMMessage.ChatType.Chat && me.equals(message.getTo());
                boolean outOfRoom = message.getChatType() != EMMessage.ChatType.Chat
                        && !client.chatroomManager().isJoined(message.getTo());
                if (me.equals(message.getFrom()) && !toMe || outOfRoom || !me.equals(client.getCurrentUser())) {
                    return;
                }
                List<EMMessage> list = Collections.singletonList(message);
                if (message.getType() == EMMessage.Type.CMD) {
                    for (EMMessageListener l : listeners) {
                        l.onCmdMessageReceived(list);
                    }
                } else {
                    store(message, true);
                    for (EMMessageListener l : listeners) {
                        l.onMessageReceived(list);
                    }
                }
            }
        });
    }
}

/* Stand-in for the Hyphenate chat service: the messages sent and received with one user or room */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    /**
     * This stub's enum has only Chat, GroupChat and ChatRoom, while Hyphenate's also has
     * DiscussionGroup and HelpDesk.
     */
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(EMConversationType type) {
        this.type = type;
    }

    synchronized void add(EMMessage m, boolean received) {
        for (EMMessage old : messages) {
            if (old.getMsgId().equals(m.getMsgId())) {
                return;
            }
        }
        messages.add(m);
        if (received) {
            unread++;
        }
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    static EMConversationType typeOf(EMMessage.ChatType t) {
        return t == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom
                : t == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat : EMConversationType.Chat;
    }
}

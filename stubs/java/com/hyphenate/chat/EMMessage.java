/* Stand-in for the Hyphenate chat service: a chat message with its body, addressing and attributes */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {TXT, CMD}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private static final AtomicLong SEQ = new AtomicLong();

    private final Type type;
    private final String msgId = System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
    private final long localTime = System.currentTimeMillis();
    long msgTime = localTime;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    EMCallBack statusCallback;

    /**
     * Package-private here, while Hyphenate's EMMessage exposes getMsgId publicly.
     */
    private EMMessage(Type type) {
        this.type = type;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setReceipt(username);
        return m;
    }

    public Type getType() {
        return type;
    }

    String getMsgId() {
        return msgId;
    }

    public long localTime() {
        return localTime;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String v = attributes.get(key);
        if (v == null) {
            throw new HyphenateException(404, "attribute " + key + " not found");
        }
        return v;
    }

    public String getStringAttribute(String key, String defaultValue) {
        String v = attributes.get(key);
        return v == null ? defaultValue : v;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        String v = attributes.get(key);
        return "true".equals(v) || !"false".equals(v) && defaultValue;
    }

    String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        String me = EMClient.getInstance().getCurrentUser();
        return me != null && me.equals(from) ? to : from;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}

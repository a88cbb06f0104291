/*
 * Callbacks from a chat message view to its host, including item clicks that pass the clicked
 * EMMessage.
 */
package tts.project.zbaz.ui.listener;

import com.hyphenate.chat.EMMessage;

public interface MessageViewListener {
    void onMessageSend(String content); // 发送消息

    void onLoadMore(); // 加载更多消息

    void onHiderBottomBar(); // 隐藏底部栏

    void onItemClickListener(int position, EMMessage message);
}

/*
 * Shows a one-to-one text chat with the user passed as "other" and sends text messages to that
 * user. initView reads the arguments, loads the stored conversation into messages and sets an
 * adapter over that list. Later rows arrive only through show: from the status callback once a
 * sent message succeeds, or from the listener for messages from the same peer. The listener is
 * registered only between onResume and onPause. Each sent message carries the sender's name, image
 * and id and the peer's name as attributes, which ConversationListFragment reads back to name its
 * rows.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HeadImageBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 私聊 with one user (its hx_username): the messages so far and a box to send more. With
 * finishOnBack the back button closes the screen, otherwise it returns to the previous fragment.
 */
public class ChatFragment extends BaseFragment {
    /**
     * The peer, read from the arguments in initView; its hx_username is both the conversation id
     * and the test for which side a message belongs to.
     */
    private HeadImageBean.ListBean other;
    /**
     * The adapter's backing list; after initView it changes only inside show's posted runnable, so
     * it is always changed on the main thread.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private RecyclerView list;
    private EditText input;

    /**
     * Both values go into the arguments, so they survive recreation; finishOnBack is read when
     * back is tapped, not here.
     */
    public static ChatFragment newInstance(HeadImageBean.ListBean other, boolean finishOnBack) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("other", other);
        args.putBoolean("finishOnBack", finishOnBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        other = (HeadImageBean.ListBean) getArguments().getSerializable("other");
        ((TextView) view.findViewById(R.id.chat_title)).setText(TextUtils.isEmpty(other.getUsername()) ? other.getHx_username() : other.getUsername());
        view.findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When finishOnBack is false, this pops the back stack entry that
                // ConversationListFragment adds when it opens the chat.
                if (getArguments().getBoolean("finishOnBack")) finish();
                else getFragmentManager().popBackStack();
            }
        });
        input = (EditText) view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        list = (RecyclerView) view.findViewById(R.id.chat_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous holder is enough, because bind looks up the text view on every
                // call.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                EMMessage m = messages.get(position);
                TextView text = (TextView) holder.itemView.findViewById(R.id.chat_msg_text);
                // Messages that are not text still get a row, but with empty text.
                text.setText(m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage() : "");
                ((LinearLayout) holder.itemView).setGravity(isMine(m) ? Gravity.RIGHT : Gravity.LEFT);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        // This is null when no conversation exists yet, in which case the list starts empty. The
        // stored history is loaded only here.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(other.getHx_username());
        if (conversation != null) messages.addAll(conversation.getAllMessages());
        return view;
    }

    /**
     * Anything not sent by the peer counts as this user's, so in a chat with "bob", a message from
     * anyone else is drawn on the right.
     */
    private boolean isMine(EMMessage m) {
        return !other.getHx_username().equals(m.getFrom());
    }

    /** The chat service calls back on its own thread, so the list changes on the main thread. */
    private void show(final EMMessage m) {
        // Adding and notifying inside the posted runnable keeps the list and adapter in step;
        // after the add, size minus one is the new message's index.
        list.post(new Runnable() {
            @Override
            public void run() {
                messages.add(m);
                list.getAdapter().notifyDataSetChanged();
                list.scrollToPosition(messages.size() - 1);
            }
        });
    }

    private void send() {
        // Input is trimmed, and empty input sends nothing and leaves the box as it is.
        String content = input.getText().toString().trim();
        if (content.isEmpty()) return;
        // This can be null, in which case the sender attributes are left off and the list screen
        // falls back to other names or the chat id.
        UserBean me = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        final EMMessage message = EMMessage.createTxtSendMessage(content, other.getHx_username());
        message.setChatType(EMMessage.ChatType.Chat);
        if (me != null) {
            message.setAttribute("username", me.getUsername());
            message.setAttribute("userimg", me.getImg());
            message.setAttribute("user_id", me.getUser_id());
        }
        // to_username is the name ConversationListFragment uses for rows whose last message came
        // from this side.
        message.setAttribute("to_username", other.getUsername());
        // A sent message joins the list only when the status callback reports success, so a failed
        // send shows a toast instead of a row.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The view is gone when the user left before the send finished; the message is
                // then not added.
                if (getView() != null) show(message);
            }

            @Override
            public void onError(int code, String error) {
                // Posted to the main thread; the toast is skipped once the fragment is detached.
                list.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) Toast.makeText(getActivity(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Sending is asynchronous, so the box is cleared at once, whatever the outcome.
        EMClient.getInstance().chatManager().sendMessage(message);
        input.setText("");
    }

    /**
     * Only one-to-one messages from this peer are shown; messages from other conversations are
     * ignored here.
     */
    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            for (EMMessage m : received) {
                if (m.getChatType() == EMMessage.ChatType.Chat && other.getHx_username().equals(m.getFrom())) show(m);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> received) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> received) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> received) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the listener is never left registered on the chat
        // client after the screen stops being active.
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(listener);
    }
}

/*
 * Lists one-to-one conversations that have at least one message, newest last message first, each
 * with its last text and unread count. refresh rebuilds the lists from the chat manager. It runs
 * on every onResume and, while the screen is resumed, after each incoming message through the
 * listener. Tapping a row builds a minimal peer bean from the chat id and the derived name, then
 * replaces this fragment's container with a ChatFragment. The replace is added to the back stack,
 * so the chat's back button returns here and onResume refreshes the list.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.AnchorBean;
import tts.project.zbaz.bean.HeadImageBean;

/**
 * 私信列表: the signed-in user's one-to-one conversations, newest last message first; a tap opens
 * the chat in the same container. With showTitle the list has its own title bar and back button.
 */
public class ConversationListFragment extends BaseFragment {
    /**
     * Parallel to conversations: the same index is the same conversation, so the two lists are
     * always cleared and inserted together.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<EMConversation> conversations = new ArrayList<>();
    /**
     * Kept so refresh can notify it; it is created in initView, so refresh must not run before the
     * view exists.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;

    public static ConversationListFragment newInstance(AnchorBean anchor, boolean showTitle) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        // When showTitle is false, the bar and its back button are hidden, leaving just the list.
        view.findViewById(R.id.conv_bar).setVisibility(getArguments().getBoolean("showTitle") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.conv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) view.findViewById(R.id.conv_empty);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.conv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bind(holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return ids.size();
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    /**
     * position is captured for the click handler; refresh rebinds every row, so a stale position
     * is not kept past the next notify.
     */
    private void bind(View item, final int position) {
        List<EMMessage> messages = conversations.get(position).getAllMessages();
        // last is null only for an empty conversation, which refresh leaves out; non-text last
        // messages show empty text.
        EMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        final String name = nameOf(messages, ids.get(position));
        ((TextView) item.findViewById(R.id.conv_name)).setText(name);
        ((TextView) item.findViewById(R.id.conv_msg)).setText(last != null && last.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
        // The unread count is shown only when above zero.
        int unread = conversations.get(position).getUnreadMsgCount();
        TextView unreadView = (TextView) item.findViewById(R.id.conv_unread);
        unreadView.setText(String.valueOf(unread));
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeadImageBean.ListBean bean = new HeadImageBean.ListBean();
                bean.setHx_username(ids.get(position));
                bean.setUsername(name);
                // The chat replaces whatever container holds this fragment's view, so it opens in
                // the same place.
                ViewGroup parent = (ViewGroup) getView().getParent();
                // The null back stack name is enough, because ChatFragment with finishOnBack false
                // only calls popBackStack.
                getFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(parent.getId(), ChatFragment.newInstance(bean, false)).commit();
            }
        });
    }

    /** The other party's name as the messages carry it; the chat id when none does. */
    private static String nameOf(List<EMMessage> messages, String id) {
        // Walks from newest to oldest. A message from the peer gives its "username", and one sent
        // from this side gives its "to_username". The first non-empty value wins. For example, if
        // the newest message was sent by this user with to_username "Lily", the row reads "Lily".
        // With no names on any message, the chat id is used.
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage m = messages.get(i);
            String name = m.getStringAttribute(id.equals(m.getFrom()) ? "username" : "to_username", "");
            if (!name.isEmpty()) return name;
        }
        return id;
    }

    private void refresh() {
        ids.clear();
        conversations.clear();
        for (Map.Entry<String, EMConversation> e : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
            // Group and other conversation types are skipped, and so are empty conversations,
            // which also keeps lastTime from reading index -1.
            if (e.getValue().getType() != EMConversation.EMConversationType.Chat || e.getValue().getAllMessages().isEmpty()) continue;
            // An insertion sort: i moves past entries whose last time is at least as new, so ties
            // keep the map's order. With existing times [300, 100] and a new time of 200, i stops
            // at 1, giving [300, 200, 100].
            int i = 0;
            long time = lastTime(e.getValue());
            while (i < conversations.size() && lastTime(conversations.get(i)) >= time) i++;
            ids.add(i, e.getKey());
            conversations.add(i, e.getValue());
        }
        // The empty view shows only when no conversation passed the filter.
        emptyView.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The caller must make sure the conversation has at least one message; refresh checks this
     * before every call.
     */
    private static long lastTime(EMConversation c) {
        List<EMMessage> m = c.getAllMessages();
        return m.get(m.size() - 1).getMsgTime();
    }

    /**
     * Only new messages trigger a refresh; command messages, acknowledgements and changes do
     * nothing here.
     */
    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Called on the chat service's thread; the lists and rows change on the main thread.
            emptyView.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt before listening starts, so it is current when updates begin to
        // arrive.
        refresh();
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(listener);
    }
}

/*
 * Builds a RecyclerView over a hidden input bar in code and keeps the messages in its own list,
 * which the adapter reads. Messages come in through addData, which posts to the UI thread. Sends,
 * row taps and the closing of the input go out through the MessageViewListener. The listener is
 * optional: with none set, sends and taps are dropped. The host shows the bar with
 * setShowInputView and hides it with closeEdittext.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.holder.RoomMessageItemHolder;
import tts.project.zbaz.ui.listener.MessageViewListener;
import tts.project.zbaz.ui.listener.OnItemClickRecyclerListener;
import tts.project.zbaz.utils.Utils;

/**
 * The live room's chat: the room's messages (one RoomMessageItemHolder row each, newest at the
 * bottom) over an input bar (barrage switch, text, send) that shows while the user types.
 */
public class RoomMessagesView extends LinearLayout {
    /**
     * The list backing the adapter. addData posts its changes to the UI thread; init changes it
     * directly, so init must also be called on the UI thread.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final RecyclerView list;
    private final LinearLayout inputBar;
    private final CheckBox danmu;
    private final EditText input;
    private final Button send;
    private MessageViewListener listener;

    public RoomMessagesView(Context context) {
        this(context, null);
    }

    public RoomMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new Adapter());
        // Height 0 with weight 1 gives the list all the space the input bar leaves.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        danmu = new CheckBox(context);
        danmu.setText("弹幕");
        inputBar.addView(danmu);
        input = new EditText(context);
        input.setSingleLine();
        input.setHint("和大家说点什么");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        inputBar.addView(send);
        // The bar stays hidden until setShowInputView(true).
        inputBar.setVisibility(GONE);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace counts as empty and sends nothing; the box is
                // cleared only after the listener has the text.
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text) || listener == null) return;
                listener.onMessageSend(text);
                input.setText("");
            }
        });
    }

    /** Starts the list of one chat room afresh. */
    public void init(String roomId) {
        // Empties the list and redraws it. Unlike addData this is not posted, so it belongs on the
        // UI thread.
        messages.clear();
        list.getAdapter().notifyDataSetChanged();
    }

    public void setMessageViewListener(MessageViewListener listener) {
        this.listener = listener;
    }

    /** Adds a message at the bottom; may be called from any thread. */
    public void addData(final EMMessage message) {
        // Posted so the list change and the insert notice run together on the UI thread. The new
        // item's index is size - 1 (0 for the first message), and the list scrolls to it.
        post(new Runnable() {
            @Override
            public void run() {
                messages.add(message);
                list.getAdapter().notifyItemInserted(messages.size() - 1);
                list.scrollToPosition(messages.size() - 1);
            }
        });
    }

    /** True while the barrage switch is on: a sent message also flies across the screen. */
    public boolean isDanmuShow() {
        return danmu.isChecked();
    }

    public EditText getInputView() {
        return input;
    }

    public Button getSendBtn() {
        return send;
    }

    public void setShowInputView(boolean show) {
        inputBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** Starts a reply to someone: "@name ". */
    public void setReplyer(String name) {
        // Replaces anything already typed; the cursor goes to the end, after the space, so typing
        // continues the reply.
        input.setText("@" + name + " ");
        input.setSelection(input.getText().length());
    }

    /** Hides the input bar and the keyboard and lets the room show its bottom bar again. */
    public void closeEdittext() {
        // Returns at once when the bar is not showing, so the listener is never told twice.
        if (inputBar.getVisibility() != VISIBLE) return;
        Utils.hideKeyboard(input);
        inputBar.setVisibility(GONE);
        if (listener != null) listener.onHiderBottomBar();
    }

    /**
     * Rows are built in code; each text view carries a resource id so it can be found by id within
     * the row, and the name view stays hidden.
     */
    private class Adapter extends RecyclerView.Adapter<RoomMessageItemHolder> {
        @Override
        public RoomMessageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            FrameLayout row = new FrameLayout(c);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(0, 4, 0, 4);
            TextView content = new TextView(c);
            content.setId(R.id.content);
            content.setTextColor(Color.WHITE);
            row.addView(content);
            TextView lv = new TextView(c);
            lv.setId(R.id.peson_lv);
            lv.setTextSize(10);
            lv.setTextColor(Color.WHITE);
            row.addView(lv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
            TextView name = new TextView(c);
            name.setId(R.id.name);
            name.setVisibility(GONE);
            row.addView(name);
            return new RoomMessageItemHolder(c, new OnItemClickRecyclerListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The position can be -1 or out of range while a row is leaving the list, so
                    // it is checked before messages.get.
                    if (listener != null && position >= 0 && position < messages.size())
                        listener.onItemClickListener(position, messages.get(position));
                }
            }, row);
        }

        @Override
        public void onBindViewHolder(RoomMessageItemHolder holder, int position) {
            // setData stores the message and makes the holder redraw the row.
            holder.setData(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}

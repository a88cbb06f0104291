/*
 * Renders one chat-room EMMessage as a list row: a level label plus one line of HTML-styled text
 * built from the message's string attributes and text body. The constructor binds the three
 * TextViews through ButterKnife. refreshView reads the item from getData, picks one of four
 * layouts and sets the content text.
 */
package tts.project.zbaz.ui.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.ui.listener.OnItemClickRecyclerListener;

public class RoomMessageItemHolder extends BaseViewHolder<EMMessage> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.peson_lv)
    TextView peson_lv;
    @BindView(R.id.content)
    TextView content;
    private EMMessage message;

    public RoomMessageItemHolder(Context mContext, OnItemClickRecyclerListener listener, View itemView) {
        super(mContext, listener, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshView() {
        message = getData();
        try {
            // Missing attributes fall back to empty strings, and usergrade falls back to "1", so
            // the parseInt calls below still get a number when no grade is sent.
            String authName = message.getStringAttribute("authName", "");
            String user_id = message.getStringAttribute("user_id", "");
            String usergrade = message.getStringAttribute("usergrade", "1");
            String giftname = message.getStringAttribute("giftname", "");
            // UIHelper styles the level label from the grade; whether it is visible is decided
            // separately in each branch below.
            UIHelper.showLv(usergrade, peson_lv);
            peson_lv.setText(usergrade);
            // && binds tighter than ||, so this branch runs when user_id is "-000", or when
            // authName is non-empty and the grade is above 56. For example, authName "x" with
            // grade "57" enters it, but grade "56" does not; for "-000" the parse is skipped by
            // short-circuit.
            if (user_id.equals("-000") || !authName.equals("") && Integer.parseInt(usergrade) > 56) {
                String lvcolor = UIHelper.getLvcolor(usergrade);
                peson_lv.setVisibility(View.GONE);
                // Both sub-branches hide the level label and start with a white prefix. A
                // non-empty authName colors the body with the level color, otherwise it is fixed
                // red.
                if (!authName.equals("")) {
                    String html = "<html><head><title></title></head><body><font color=\"#ffffff\">直播消息: </font> <font color=\""
                            + lvcolor + "\">"
                            + htmlEncode(((EMTextMessageBody) message.getBody()).getMessage()) + "</font></body></html>";
                    content.setText(Html.fromHtml(html, null, null));
                } else {
                    String html = "<html><head><title></title></head><body><font color=\"#ffffff\">直播消息: </font> <font color=\"#ff0000\">"
                            + htmlEncode(((EMTextMessageBody) message.getBody()).getMessage()) + "</font></body></html>";
                    content.setText(Html.fromHtml(html, null, null));
                }
            } else {
                // Messages carrying a giftname get a cyan body and two leading spaces, whatever
                // the grade.
                if (!giftname.equals("")) {
                    peson_lv.setVisibility(View.VISIBLE);
                    // The ideographic spaces (&#12288;) leave room at the start of the line,
                    // likely for the level badge.
                    String html = "<html><head><title></title></head><body><font color=\"#1586d7\">&#12288;&#12288;"
                            + htmlEncode(message.getStringAttribute("username"))
                            + ": </font> <font color=\"#74f6f9\">"
                            + htmlEncode(((EMTextMessageBody) message.getBody()).getMessage()) + "</font></body></html>";
                    content.setText(Html.fromHtml(html, null, null));
                } else {
                    // Grades of 100 or more get three leading ideographic spaces instead of two.
                    // For example, "100" gets three and "99" gets two; both bodies are green.
                    if (Integer.parseInt(usergrade) >= 100) {
                        peson_lv.setVisibility(View.VISIBLE);
                        String html = "<html><head><title></title></head><body><font color=\"#1586d7\">&#12288;&#12288;&#12288;"
                                + htmlEncode(message.getStringAttribute("username"))
                                + ": </font> <font color=\"#80ec06\">"
                                + htmlEncode(((EMTextMessageBody) message.getBody()).getMessage()) + "</font></body></html>";
                        content.setText(Html.fromHtml(html, null, null));
                    } else {
                        peson_lv.setVisibility(View.VISIBLE);
                        String html = "<html><head><title></title></head><body><font color=\"#1586d7\">&#12288;&#12288;"
                                + htmlEncode(message.getStringAttribute("username"))
                                + ": </font> <font color=\"#80ec06\">"
                                + htmlEncode(((EMTextMessageBody) message.getBody()).getMessage()) + "</font></body></html>";
                        content.setText(Html.fromHtml(html, null, null));
                    }
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a null into "null" before encoding. htmlEncode escapes characters such
     * as <, > and &, so message text is shown literally rather than parsed as tags.
     */
    private static String htmlEncode(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }
}

/*
 * Opens a one-to-one chat: builds the other party's profile from the intent and hands it to a new
 * ChatFragment.
 */
package tts.project.zbaz.ui.activity;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HeadImageBean;
import tts.project.zbaz.ui.fragment.ChatFragment;

/**
 * 私聊 screen: the user to chat with comes as "anchor" (a HeadImageBean.ListBean), or as
 * "username", "userId" (the chat account) and "other_img".
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat);
        HeadImageBean.ListBean other = (HeadImageBean.ListBean) getIntent().getSerializableExtra("anchor");
        // Without "anchor", a profile is built from the three string extras; any extra that is
        // missing stays null in it.
        if (other == null) {
            other = new HeadImageBean.ListBean();
            other.setUsername(getIntent().getStringExtra("username"));
            other.setHx_username(getIntent().getStringExtra("userId"));
            other.setImg(getIntent().getStringExtra("other_img"));
        }
        // The fragment replaces whatever chat_container holds, so only one chat fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, ChatFragment.newInstance(other, true)).commit();
    }
}

/*
 * Hosts the conversation list for the signed-in user. It builds an AnchorBean whose id and name
 * are both the user's hx_username and flags it as the personal centre. A ConversationListFragment
 * built from that bean is then placed into message_container.
 */
package tts.project.zbaz.ui.activity;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.AnchorBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.ConversationListFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ConversationListActivity extends BaseActivity{

    @Override
    protected void initView() {
        setContentView(R.layout.activity_conversation_list);
        UserBean userBean= SpSingleInstance.getSpSingleInstance().getUserBean(this);
        AnchorBean anchorBean=new AnchorBean();
        anchorBean.setAnchorId(userBean.getHx_username());
        anchorBean.setName(userBean.getHx_username());
        anchorBean.setPersonal_center(true);
        ConversationListFragment conversationListFragment = ConversationListFragment.newInstance(anchorBean, true);
        // replace swaps out any fragment already held in message_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.message_container, conversationListFragment).commit();
    }
}

/*
 * Hosts the help list: initView shows the layout and puts a new HelpFragment into help_container,
 * replacing anything there.
 */
package tts.project.zbaz.ui.activity;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.market.HelpFragment;

/**
 * 帮助与反馈: the help topics (HelpFragment), each opening its page.
 */
public class HelpFeedbackActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help_feedback);
        getSupportFragmentManager().beginTransaction().replace(R.id.help_container, HelpFragment.newIntance()).commit();
    }
}

/*
 * Shows the private-message screen: it sets the layout, gives the toolbar its title and makes the
 * back area close the activity.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import tts.project.zbaz.R;

/**
 * 描  述：消息界面
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("私信");
        RLBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only RLBtn is registered with this listener, so it is the only case handled.
        switch (v.getId()){
            case R.id.RLBtn:
                finish();
                break;
        }
    }
}

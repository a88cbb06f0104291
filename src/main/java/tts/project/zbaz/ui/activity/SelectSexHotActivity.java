/*
 * Shows the activity_selecthot_dialog layout and loads the stored user, but findAllView is empty,
 * so no views are wired up.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 描述：选择我的真实性别
 */
public class SelectSexHotActivity extends Activity {
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecthot_dialog);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        findAllView();
    }

    private void findAllView() {

    }
}

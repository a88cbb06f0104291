/*
 * Lets the user edit a nickname and hands the result back to the screen that opened it. The
 * current name comes in through the USERNAME extra and fills the EditText. A text watcher keeps a
 * label showing nine minus the typed length. Confirming returns the trimmed name under the
 * nickname extra with RESULT_OK; the back area just finishes.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;

/**
 * 描  述：修改昵称
 */
public class NickNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;
    private String name,nickname;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_nickname);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("昵称");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("确定");
        rightTxt.setOnClickListener(this);
        RLBtn.setOnClickListener(this);
        // Requires the USERNAME extra, because its length is read directly on the next line.
        name = getIntent().getStringExtra("USERNAME");
        int size = name.length();
        // Shows nine minus the name length. For example, "abc" shows 6, and an 11-character name
        // shows -2.
        nickname_activity_xz.setText((9-size)+"");
        nickname_activity_name.setText(name);
        nickname_activity_name.requestFocus();
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s. Empty text shows "9", the same value as
                // nine minus zero.
                String tv_content = nickname_activity_name.getText().toString();
                int size = tv_content.length();
                if ((tv_content == null)||tv_content.equals("")) {
                    nickname_activity_xz.setText("9");
                } else {
                    nickname_activity_xz.setText((9-size)+"");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.RLBtn:
                finish();
                break;
            case R.id.rightTxt:
                // The name is trimmed, and a blank result leaves the screen open without returning
                // anything.
                nickname = nickname_activity_name.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname)){
                    Intent intent = new Intent();
                    intent.putExtra("nickname",nickname);
                    // The caller receives RESULT_OK with the new name under the nickname key.
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}

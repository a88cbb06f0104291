/*
 * Runs a search screen with a text box, a search button and three type labels. Setup calls
 * UIHelper.show_tj straight away. The search button hides the keyboard and passes the trimmed text
 * to UIHelper.show_select. A text watcher shows the button while the box has text, and hides it
 * and calls show_tj again when the box is emptied. Clicking a type label darkens it and greys the
 * other two.
 */
package tts.project.zbaz.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.baseutils.utils.KeyBoardUtils;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.common.UIHelper;

public class SeachActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_activity_content)
    EditText search_activity_content;
    @BindView(R.id.search_activity_btn)
    TextView search_activity_btn;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        findAllView();
    }

    private void findAllView() {
        UIHelper.show_tj(this);
        search_activity_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideKeyboard(search_activity_content);
                // The text is trimmed before being passed on, so " shoes " reaches show_select as
                // "shoes".
                UIHelper.show_select(SeachActivity.this,
                        SeachActivity.this.search_activity_content.getText().toString().trim());
            }
        });
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        search_activity_content.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                        // The whole field is read rather than the changed slice, and it is not
                        // trimmed. A box holding only spaces counts as non-empty and keeps the
                        // button visible.
                        String tv_content = search_activity_content.getText()
                                .toString();
                        if (tv_content != null && !tv_content.equals("")) {
                            search_activity_btn.setVisibility(View.VISIBLE);
                        } else {
                            search_activity_btn.setVisibility(View.GONE);
                            // show_tj runs on every change that leaves the box empty, for example
                            // after the last character is deleted.
                            UIHelper.show_tj(SeachActivity.this);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {

                    }
                });

    }

    @Override
    public void onClick(View v) {
        // One label at a time is drawn in #333333 and the others in #cccccc. The selection is held
        // only in these colours, not in any field.
        switch (v.getId()) {
            case R.id.type1:
                type1.setTextColor(Color.parseColor("#333333"));
                type2.setTextColor(Color.parseColor("#cccccc"));
                type3.setTextColor(Color.parseColor("#cccccc"));
                break;
            case R.id.type2:
                type1.setTextColor(Color.parseColor("#cccccc"));
                type2.setTextColor(Color.parseColor("#333333"));
                type3.setTextColor(Color.parseColor("#cccccc"));
                break;
            case R.id.type3:
                type1.setTextColor(Color.parseColor("#cccccc"));
                type2.setTextColor(Color.parseColor("#cccccc"));
                type3.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

}

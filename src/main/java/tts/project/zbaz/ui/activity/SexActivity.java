/*
 * Lets the user pick a sex and returns it as "sex" with RESULT_OK, or closes with no result on
 * back.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.view.View;

import tts.project.zbaz.R;

/**
 * 选择性别: returns "sex" ("1" male, "2" female) with RESULT_OK.
 */
public class SexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sex);
        findViewById(R.id.sex_back).setOnClickListener(this);
        findViewById(R.id.sex_male).setOnClickListener(this);
        findViewById(R.id.sex_female).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any button except back sets a result: the male button gives "1" and every other button
        // gives "2".
        if (v.getId() != R.id.sex_back) {
            setResult(RESULT_OK, new Intent().putExtra("sex", v.getId() == R.id.sex_male ? "1" : "2"));
        }
        finish();
    }
}

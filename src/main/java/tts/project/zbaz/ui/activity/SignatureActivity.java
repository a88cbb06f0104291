/*
 * Edits a signature passed in as "autograph" and returns the trimmed text on save; back closes
 * without setting a result.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * 个性签名: edits the "autograph" it is given and returns it with RESULT_OK on save.
 */
public class SignatureActivity extends BaseActivity implements View.OnClickListener {
    private EditText input;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_signature);
        input = (EditText) findViewById(R.id.signature_input);
        String autograph = getIntent().getStringExtra("autograph");
        // A missing extra leaves the field empty.
        if (autograph != null) input.setText(autograph);
        // Places the cursor after any existing text.
        input.setSelection(input.getText().length());
        ((TextView) findViewById(R.id.signature_count)).setText("最多30字");
        findViewById(R.id.signature_back).setOnClickListener(this);
        findViewById(R.id.signature_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signature_save) {
            // Leading and trailing spaces are removed before the text is returned, so a blank
            // entry comes back with no characters.
            setResult(RESULT_OK, new Intent().putExtra("autograph", input.getText().toString().trim()));
        }
        finish();
    }
}

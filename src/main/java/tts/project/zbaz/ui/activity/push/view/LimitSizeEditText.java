/*
 * Compound input widget that inflates an EditText and a counter TextView into itself and keeps the
 * input at no more than maxNum characters. The constructor chain ends in initView, which styles
 * the two child views and attaches a TextWatcher. On every edit the watcher rewrites the counter
 * as length/max. When the text is longer than maxNum, it replaces the text with its first maxNum
 * characters and moves the cursor to the end. setMaxNum changes the limit later, and getString
 * reads the current text.
 */
package tts.project.zbaz.ui.activity.push.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tts.project.zbaz.R;

public class LimitSizeEditText extends ConstraintLayout {
    private View      view;
    EditText          etContent;
    TextView          tvNum;
    private Context   context;
    /**
     * Limit read by the watcher on each edit. With the default 5, typing a sixth character trims
     * the text back to five and the counter shows 5/5.
     */
    private int maxNum = 5;

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // The guard lets setMaxNum run before the views exist. Once initView has set tvNum, the
        // counter is reset to zero out of the new limit.
        if (tvNum != null) {
            tvNum.setText("0/" + maxNum);
        }
    }
    public String getString(){
        return etContent != null ? etContent.getText().toString():"";
    }


    public LimitSizeEditText(Context context) {
        this(context,null);
    }

    public LimitSizeEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LimitSizeEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {
        // With a root and attachToRoot true, the children are added to this layout and the
        // returned view is this layout, so the findViewById calls below search inside it.
        view = LayoutInflater.from(context).inflate(R.layout.layout_limit_size_edit_text, this,true);
        etContent = (EditText) view.findViewById(R.id.et_content);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        etContent.setBackgroundColor(ActivityCompat.getColor(context, R.color.white));
        etContent.setTextColor(ActivityCompat.getColor(context, R.color.RGB_323232));
        tvNum.setTextColor(ActivityCompat.getColor(context, R.color.colorTextG3));
        etContent.setHint("说点什么吧");
        tvNum.setText("0/" + maxNum);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw length is shown first. If trimming follows, setText fires this watcher
                // again with exactly maxNum characters, which is not over the limit, so the
                // re-entry stops after one pass.
                tvNum.setText(s.length() + "/" + maxNum);
                if(s.length() > maxNum){
                    String content = s.toString();
                    etContent.setText(content.substring(0,maxNum));
                    tvNum.setText(maxNum + "/" + maxNum);
                    // Places the cursor after the last kept character, which is index maxNum of
                    // the trimmed text.
                    etContent.setSelection(maxNum);
                }
            }
        });
    }
}

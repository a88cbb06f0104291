/*
 * Composite input row that inflates a layout with a single-line text field and an optional button,
 * styled from XML attributes, and runs a once-per-second countdown on the button. Clicking the
 * button calls the registered listener only when the countdown is idle, that is, when time equals
 * maxTime; otherwise it shows a toast with the remaining seconds. Callers set maxTime, then call
 * startTime to begin counting down. The runnable and the handler share the time field on the main
 * thread, and detaching the view stops further ticks.
 */
package tts.project.zbaz.view.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.ToastUtils;

public class LogBoxView extends ConstraintLayout {
    private Context context;
    private View view;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    private final int textTag = 1;
    private final int buttonTag = 2;
    private int left_img, CodeButtonBackground, buttonTextColor;
    private String textHind, CodeButtonText;
    private onCodeClickListener onCodeClickListener;
    private boolean showCodeButton = false;
    private final int WHAT = 1;
    /**
     * Each run queues one tick message and reschedules itself 1000 ms later, so ticks continue
     * until handleMessage removes the pending runnable.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(WHAT);
            handler.postDelayed(runnable, 1000);
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT:
                    // Example with maxTime 3: ticks show 3, 2 and 1, then at time 0 they reset
                    // time to 3, restore the button text and cancel the next run, which leaves the
                    // button clickable again.
                    if (time > 0) {
                        btGetCode.setText(time + "秒");
                        time--;
                    } else {
                        time = maxTime;
                        btGetCode.setText(CodeButtonText);
                        handler.removeCallbacks(runnable);
                    }
                    break;
            }
        }
    };
    /**
     * Starts at 0, so onViewClicked reaches the listener only after setMaxTime or a finished
     * countdown has made time equal to maxTime.
     */
    private int time = 0;
    private int maxTime = 120;

    public LogBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
    }

    public LogBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogBoxView(Context context) {
        super(context);
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_login_con, this, true);
        ButterKnife.bind(view);
        etText.setTextColor(ActivityCompat.getColor(context,R.color.colorTextG3));
        etText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Attribute indices follow the R.styleable.LogBoxView order as read here: 0 is the left
        // drawable, 1 the hint, 2 whether the button shows, 3 the button text, 4 the button
        // background and 5 the button text color resource.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LogBoxView);
            if (typedArray != null) {
                left_img = typedArray.getResourceId(0, 0);
                etText.setCompoundDrawablesRelativeWithIntrinsicBounds(left_img, 0, 0, 0);
                etText.setCompoundDrawablePadding(10);
                textHind = typedArray.getString(1);
                etText.setHint(textHind);
                etText.setMaxLines(1);
                etText.setPadding(15, 0, 0, 0);
                showCodeButton = typedArray.getBoolean(2, false);
                if (showCodeButton) {
                    CodeButtonBackground = typedArray.getResourceId(4, 0);
                    btGetCode.setVisibility(VISIBLE);

                    // A background id of 0 means the attribute was absent, so the layout's own
                    // background is kept.
                    if (CodeButtonBackground != 0) {
                        btGetCode.setBackgroundResource(CodeButtonBackground);
                    }
                    CodeButtonText = typedArray.getString(3);
                    btGetCode.setText(CodeButtonText);
                    // Falls back to R.color.colorTextWhite when index 5 is unset.
                    buttonTextColor = typedArray.getResourceId(5,R.color.colorTextWhite);
                    btGetCode.setTextColor(ActivityCompat.getColor(context,buttonTextColor));
                } else {
                    btGetCode.setVisibility(GONE);
                }
            }
        }
    }

    public Editable getText() {
        return etText.getText();
    }
    public String getString() {
        return etText.getText().toString();
    }

    @OnClick(R.id.bt_get_code)
    public void onViewClicked() {
        if (time == maxTime) {
            if (onCodeClickListener != null) onCodeClickListener.OK();
        }else {
            ToastUtils.show(context.getApplicationContext(),"请"+time+"秒后重试");
        }

    }

    public void setNumbertype(){
        etText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending run so ticks stop once the view leaves the window; time keeps
        // whatever value it had.
        handler.removeCallbacks(runnable);
    }

    /**
     * Also resets time, which makes the view idle and clickable; returns this so calls can be
     * chained.
     */
    public LogBoxView setMaxTime(int maxTime) {
        this.maxTime = maxTime;
         time = maxTime;
        return this;
    }

    public void startTime() {
          handler.post(runnable);
    }
    public void setOnCodeClickListener(LogBoxView.onCodeClickListener onCodeClickListener){
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface onCodeClickListener{
          void OK();
    }
}

/*
 * A dialog without a title, built in code: one horizontal row holding a progress spinner and a
 * line of text. The setMy methods wrap Dialog's own setters. myShow and mydismiss check isShowing
 * first, so repeated calls do nothing extra.
 */
package tts.project.zbaz.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with one line of text.
 */
public class MyProgressDialog extends Dialog {
    private final TextView message;

    public MyProgressDialog(Context context) {
        super(context);
        // This must run before setContentView, because requesting a window feature afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        // Centres the spinner and the text vertically against each other.
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(30, 0, 0, 0);
        root.addView(message);
        setContentView(root);
    }

    public void setMyCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setMyTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setMyMessage(String text) {
        message.setText(text);
    }

    public void myShow() {
        if (!isShowing()) show();
    }

    public void mydismiss() {
        if (isShowing()) dismiss();
    }
}

/* Replacement for EaseUI's EaseAlertDialog: a dialog showing a message with an OK button. */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseAlertDialog extends Dialog {
    public EaseAlertDialog(Context context, String msg) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.setPadding(40, 40, 40, 20);
        TextView text = new TextView(context);
        text.setText(msg);
        root.addView(text);
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setPadding(0, 30, 0, 10);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}

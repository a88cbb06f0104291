/* Replacement for dou361 customui AlertView: a dialog with title, message and buttons; reports the tapped button (cancel = -1, then destructive and other buttons from 0). */
package com.dou361.customui.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {Alert}

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.setPadding(30, 30, 30, 30);
        for (String s : new String[]{title, msg}) {
            if (s == null) continue;
            TextView t = new TextView(context);
            t.setText(s);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 10, 0, 10);
            root.addView(t);
        }
        List<String> labels = new ArrayList<>();
        if (destructive != null) labels.addAll(Arrays.asList(destructive));
        if (others != null) labels.addAll(Arrays.asList(others));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(labels.size() + (cancel == null ? 0 : 1) == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null) addButton(context, buttons, cancel, -1, listener);
        for (int i = 0; i < labels.size(); i++) addButton(context, buttons, labels.get(i), i, listener);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCancelable(false);
    }

    private void addButton(Context context, LinearLayout parent, String label, final int position, final OnItemClickListener listener) {
        TextView b = new TextView(context);
        b.setText(label);
        b.setGravity(Gravity.CENTER);
        b.setPadding(20, 25, 20, 25);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        });
        boolean row = parent.getOrientation() == LinearLayout.HORIZONTAL;
        parent.addView(b, new LinearLayout.LayoutParams(row ? 0 : -1, -2, row ? 1 : 0));
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Builder collects texts and listeners, and create builds the whole dialog in code: a white
 * vertical panel with an optional title, the message and a row of buttons. Only buttons that have
 * a text are added, negative to the left of positive, each taking an equal share of the width. A
 * button without a listener just dismisses the dialog; a button with one passes the dialog and its
 * button constant to the listener and leaves closing to it.
 */
package tts.project.zbaz.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question dialog: optional title, message, and up to two buttons, built with Builder.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp in pixels, used for the panel padding (half of it at the bottom) and for the
            // gap above the buttons.
            int p = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(p, p, p, p / 2);
            // The title is left out when unset, but the message view is always added, even when no
            // message was set.
            if (title != null) root.addView(text(title, 18, Gravity.CENTER));
            root.addView(text(message, 15, Gravity.CENTER));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setPadding(0, p, 0, 0);
            // The order of these calls sets the on-screen order; with neither button set, the row
            // is empty and the dialog has no button to close it.
            if (negativeText != null) buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, "#666666"));
            if (positiveText != null) buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, "#1487D9"));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private TextView text(String s, int sp, int gravity) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextSize(sp);
            t.setTextColor(Color.parseColor("#333333"));
            t.setGravity(gravity);
            // This padding is 8 raw pixels, not dp.
            t.setPadding(0, 8, 0, 8);
            return t;
        }

        private TextView button(final Dialog dialog, String s, final DialogInterface.OnClickListener l, final int which, String color) {
            TextView b = text(s, 16, Gravity.CENTER);
            b.setTextColor(Color.parseColor(color));
            // Width 0 with weight 1 splits the row evenly among the buttons present.
            b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless the listener dismisses it; the
                    // which argument is BUTTON_POSITIVE or BUTTON_NEGATIVE.
                    if (l != null) l.onClick(dialog, which);
                    else dialog.dismiss();
                }
            });
            return b;
        }
    }
}

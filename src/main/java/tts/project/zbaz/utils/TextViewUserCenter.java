/*
 * A horizontal LinearLayout that builds its two TextViews in code, so it needs no layout file.
 * Callers set both texts through the setters and can reach the value view directly to style it.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the account screen: a label on the left and its value on the right.
 */
public class TextViewUserCenter extends LinearLayout {
    private final TextView label;
    private final TextView value;

    public TextViewUserCenter(Context context) {
        // Chains to the attrs constructor, so creation from code and from XML share one setup.
        this(context, null);
    }

    public TextViewUserCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels for the screen density and used on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        label.setTextColor(Color.parseColor("#333333"));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        value = new TextView(context);
        value.setTextColor(Color.parseColor("#999999"));
        value.setGravity(Gravity.END);
        // Zero width with weight 1 gives the value the rest of the row, and END gravity then
        // pushes its text to the right edge.
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLaberName(String name) {
        label.setText(name);
    }

    public void setMvalue(String text) {
        value.setText(text);
    }

    public TextView getMvalue() {
        return value;
    }
}

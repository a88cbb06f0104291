/*
 * Builds one styled string from text pieces, tints each piece with the color at the same index,
 * and puts the result into a TextView.
 */
package tts.project.zbaz.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class MyTextViewUitl {
    /** Shows the texts one after another, texts[i] in colors[i] ("#RRGGBB"). */
    public static void setText(TextView view, String[] texts, String[] colors) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            // A null piece counts as empty but keeps its index, so later colors stay paired with
            // their texts.
            String t = texts[i] == null ? "" : texts[i];
            int start = b.length();
            b.append(t);
            // Pieces past the end of colors get no span and show in the view's own text color.
            if (i < colors.length)
                b.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(b);
    }
}

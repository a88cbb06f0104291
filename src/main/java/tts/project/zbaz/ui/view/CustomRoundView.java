/*
 * A CircleImageView under the app's own name, with constructors for code and for XML layouts;
 * BarrageLayout creates one for each head picture.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import tts.moudle.api.widget.CircleImageView;

/**
 * An ImageView drawn inside the largest circle that fits it (round head pictures).
 */
public class CustomRoundView extends CircleImageView {

    public CustomRoundView(Context context) {
        super(context);
    }

    public CustomRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

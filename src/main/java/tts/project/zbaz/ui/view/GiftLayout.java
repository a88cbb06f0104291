/*
 * A LinearLayout fixed to vertical; the one-argument constructor goes through the two-argument
 * one, so both set the orientation and children stack top to bottom.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The live room's gift area: a vertical stack holding the gift rows (the room animates each row
 * in and out with R.anim.gift_in / gift_out).
 */
public class GiftLayout extends LinearLayout {
    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

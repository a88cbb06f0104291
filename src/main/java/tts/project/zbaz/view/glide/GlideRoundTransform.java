/*
 * Adds nothing of its own: it passes the context and the corner value straight to the ui.view
 * class.
 */
package tts.project.zbaz.view.glide;

import android.content.Context;

/** The same rounding as tts.project.zbaz.ui.view.GlideRoundTransform, under the name some adapters import. */
public class GlideRoundTransform extends tts.project.zbaz.ui.view.GlideRoundTransform {
    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}

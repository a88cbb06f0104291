/*
 * Adds nothing to the view package's CustomDialog except a constructor that passes the context.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;

/** A confirm dialog, built like tts.project.zbaz.ui.view.CustomDialog. */
public class CustomDialog3 extends tts.project.zbaz.ui.view.CustomDialog {
    public CustomDialog3(Context context) {
        super(context);
    }
}

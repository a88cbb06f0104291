/*
 * A distinct type that adds no code, so it behaves exactly like CustomDialog.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;

/**
 * The one-button notice form of CustomDialog (same Builder).
 */
public class CustomDialog2 extends CustomDialog {
    public CustomDialog2(Context context) {
        super(context);
    }
}

/*
 * Wraps the view package's CustomDialog with a Builder that adds onCreate as another name for
 * create.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;

/** A confirm dialog whose Builder makes it with onCreate(). */
public class CurrencyDialog extends tts.project.zbaz.ui.view.CustomDialog {
    public CurrencyDialog(Context context) {
        super(context);
    }

    public static class Builder extends tts.project.zbaz.ui.view.CustomDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Returns exactly what create() returns.
         */
        public tts.project.zbaz.ui.view.CustomDialog onCreate() {
            return create();
        }
    }
}

/*
 * Gets its constructor and Builder from CurrencyDialog and adds nothing else.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;

/** The shop screens' name for the confirm dialog (Builder with create() and onCreate()). */
public class CustomDialog extends CurrencyDialog {
    public CustomDialog(Context context) {
        super(context);
    }
}

/*
 * Shows a padded spinner as a dialog with no title that ignores taps outside it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The shop screens' wait dialog: a spinner shown while a request runs.
 */
public class ERROEDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain view, so the window settings are
        // only applied in dialog mode.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }
        ProgressBar bar = new ProgressBar(getActivity());
        // The padding is 20 dp in pixels. For example, at density 2 it is 40 px.
        int p = (int) (20 * getResources().getDisplayMetrics().density);
        bar.setPadding(p, p, p, p);
        return bar;
    }
}

/*
 * Adds no behaviour to the platform MediaController; it only gives the app its own class.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;

/**
 * Play/pause and seek bar for the recorded-live player.
 */
public class MediaController extends android.widget.MediaController {
    public MediaController(Context context) {
        super(context);
    }
}

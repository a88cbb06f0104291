/*
 * Runs the given action on the view's next animation frame through View.postOnAnimation, an API
 * available from Jelly Bean on.
 */
package tts.project.zbaz.ui.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}

}

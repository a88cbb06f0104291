/*
 * Posts the action to run on the view's next animation frame, using the View.postOnAnimation API
 * from Jelly Bean on.
 */
package tts.project.zbaz.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}

}

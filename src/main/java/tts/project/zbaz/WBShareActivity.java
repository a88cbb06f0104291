/*
 * Activity with no members of its own; all behaviour comes from Umeng's WBShareCallBackActivity.
 */
package tts.project.zbaz;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}

/*
 * Activity with no members of its own; all behaviour comes from Umeng's WXCallbackActivity.
 */
package tts.project.yzb.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

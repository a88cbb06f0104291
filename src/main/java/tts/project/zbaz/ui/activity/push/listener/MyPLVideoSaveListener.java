/*
 * Receives the result of concatSections: on success it shows a toast, logs the path and opens
 * PreviewActivity as "type_video". Failure and cancel each show a toast, and progress is only
 * logged. Every UI step runs on the activity's UI thread.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import tts.project.zbaz.ui.activity.push.PreviewActivity;
import tts.project.zbaz.ui.activity.push.RecordVideoActivity;

/**
 * desc：监听器:录制保存
 */

public class MyPLVideoSaveListener implements PLVideoSaveListener {

    private RecordVideoActivity activity;

    public MyPLVideoSaveListener(Activity activity) {
        // The cast is unchecked, so building this listener with any other Activity throws
        // ClassCastException right away.
        this.activity = (RecordVideoActivity) activity;
    }

    /**
     * 保存成功时回调
     * @param filePath 保存的文件路径
     */
    @Override
    public void onSaveVideoSuccess(final String filePath) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("保存成功");
                Log.i(RecordVideoActivity.LOG_TAG, "保存成功: " + filePath);
                // Passes the merged file path to the preview as a video, the counterpart of the
                // "type_image" path in RecordVideoActivity.
                PreviewActivity.start(activity, filePath, "type_video");
            }
        });
    }

    /**
     * @param errorCode 错误码
     */
    @Override
    public void onSaveVideoFailed(final int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric error code is shown to the user as part of the message.
                activity.showToast("保存失败: " + errorCode );
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cancelled save shows a toast only; no preview opens.
                activity.showToast("取消");
            }
        });
    }

    /**
     * @param percentage 当前进度
     */
    @Override
    public void onProgressUpdate(final float percentage) {
        // Progress is only logged; no UI shows it.
        Log.i(RecordVideoActivity.LOG_TAG, "进度:" + percentage);
    }
}

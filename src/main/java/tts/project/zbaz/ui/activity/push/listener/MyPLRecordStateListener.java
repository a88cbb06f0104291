/*
 * Record-state listener for RecordVideoActivity. It turns recorder events into UI actions on the
 * main thread: it stops the progress bar on error, stop and reaching the time cap, and shows
 * toasts for errors, sections that are too short, and the cap. The ready, started and
 * section-count callbacks only log or do nothing.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;

import tts.project.zbaz.ui.activity.push.RecordVideoActivity;

/**
 * desc: 监听器:录制状态
 */

public class MyPLRecordStateListener implements PLRecordStateListener {

    private RecordVideoActivity activity;

    /**
     * The field is set only for a RecordVideoActivity; any other Activity leaves it null. Every
     * callback that touches the UI reads it, so the caller must pass a RecordVideoActivity.
     */
    public MyPLRecordStateListener(Activity activity) {
       if (activity instanceof RecordVideoActivity){
           this.activity=(RecordVideoActivity) activity;
       }
    }

    /**
     * 当摄像头开启并且初始化完成之后触发
     */
    @Override
    public void onReady() {
        Log.d(RecordVideoActivity.LOG_TAG, "可以开始拍摄");
    }

    /**
     * 录制出错时触发
     */
    @Override
    public void onError(int errorCode) {
        // The recorder callbacks touch views, so each such callback hops to the UI thread first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the progress bar so it no longer runs after a failed recording; the error
                // code goes only to the log.
                activity.record.stop();
                activity.showToast("录制视频错误");
                Log.d(RecordVideoActivity.LOG_TAG, "错误"+errorCode);
            }
        });
    }

    /**
     * 录制时间太短触发
     */
    @Override
    public void onDurationTooShort() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("该视频段太短了");
            }
        });
    }

    /**
     * 当首帧录制完成时触发
     */
    @Override
    public void onRecordStarted() {

    }

    /**
     * 当结束录制时触发
     */
    @Override
    public void onRecordStopped() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps the progress bar in step when the recorder stops a section on its own
                // side.
                activity.record.stop();

            }
        });
    }


    /**
     * 当一个新的片段开始录制时触发此回调
     *
     * @param incDuration 新片段的录制时长，单位毫秒
     * @param totalDuration 视频总的时长，单位毫秒
     */
    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {

    }

    /**
     * 当删除一段视频后触发此回调
     *
     * @param decDuration 减去的时间
     */
    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {

    }

    /**
     * 当总录制时间到达设定上限的时候触发
     */
    @Override
    public void onRecordCompleted() {

        // Fires when the total reaches maxDuration from initPLRecord, 10000 ms; the bar is stopped
        // and the user is told the limit was reached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.record.stop();
                activity.showToast("已达到拍摄总时长");
            }
        });
    }

}

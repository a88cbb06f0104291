/*
 * Records a short video with the Qiniu short-video recorder, or lets the user pick an image
 * instead, and sends either result to PreviewActivity. onCreate builds the camera, microphone,
 * video-encode, audio-encode and record settings, then hands them all to the recorder's prepare
 * together with the GL preview surface. The ProgressView's start and stop callbacks begin and end
 * a recording section, and a section that ends well is concatenated, with MyPLVideoSaveListener
 * opening the preview. The resume, pause and destroy lifecycle methods are forwarded to the
 * recorder. The image path goes from show_img through the Boxing picker (request code 1) to
 * onActivityResult.
 */
package tts.project.zbaz.ui.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.king.base.util.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

import java.util.ArrayList;
import java.util.Locale;

import tts.moudle.api.TTSBaseActivity;
import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.push.listener.MyPLFocusListener;
import tts.project.zbaz.ui.activity.push.listener.MyPLRecordStateListener;
import tts.project.zbaz.ui.activity.push.listener.MyPLVideoSaveListener;
import tts.project.zbaz.ui.activity.push.utils.Config;
import tts.project.zbaz.ui.activity.push.utils.RecordSettings;
import tts.project.zbaz.ui.activity.push.view.ProgressView;

/**
 * desc: 美拍界面
 */

public class RecordVideoActivity extends TTSBaseActivity implements View.OnClickListener {
    /**
     * Set only in onActivityResult from the picked media, then passed straight to PreviewActivity.
     */
    private String path;
    public ImageView iv_image;
    public ImageView iv_close;
    public GLSurfaceView preview;
    public ProgressView record;
    public ImageView switch_camera;
    public static final String LOG_TAG = "VOID";
    /**
     * 10 * 1000 = 10000, the same cap fed to both the ProgressView and PLRecordSetting so that the
     * progress bar and the recorder stop at one limit (milliseconds, matching the durations
     * reported to the record-state listener).
     */
    private final int maxDuration = 10 * 1000;
    private static final boolean USE_KIWI = true;
    private PLShortVideoRecorder mShortVideoRecorder;
    private PLRecordSetting mRecordSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLFaceBeautySetting mFaceBeautySetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLCameraSetting mCameraSetting;
    private double mRecordSpeed;
    /**
     * A single Toast reused by showToast, so a new message replaces the one showing rather than
     * queuing behind it.
     */
    private Toast toast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_video);
        preview = (GLSurfaceView) findViewById(R.id.preview);
        record = (ProgressView) findViewById(R.id.record);
        record.setMaxRecordDuration(maxDuration);
        // The progress view drives recording: its start callback opens a section and its stop
        // callback closes it.
        record.setOnStatsListener(new ProgressView.onStatsListener() {
            @Override
            public void start() {
                starRecording();
            }

            @Override
            public void stop() {
                EndRecording();
            }
        });
        switch_camera = (ImageView) findViewById(R.id.switch_camera);
        switch_camera.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setOnClickListener(this);
        // The recorder is created first so its state and focus listeners are attached before
        // prepare. Each init method fills a settings field that prepare reads, so all of them must
        // run before that call.
        initShortVideoReciorder();
        initCamera();
        initMicrophone();
        initViedeoEncode();
        initAudioEncode();
        initPLRecord();
        mShortVideoRecorder.prepare(preview, mCameraSetting, mMicrophoneSetting,
                mVideoEncodeSetting, mAudioEncodeSetting, null, mRecordSetting);
    }

    /**
     * 设置相机信息
     */
    private void initCamera() {
        mCameraSetting = new PLCameraSetting();
        // Picks the facing through chooseCameraFacingId, which tests the facings in a fixed order.
        PLCameraSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        mCameraSetting.setCameraId(facingId);
        // The preview ratio and level are fixed picks from the RecordSettings arrays, index 1 and
        // index 5, so those arrays need at least 2 and 6 entries.
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[1]);
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[5]);
    }

    /**
     * 根据设备选择可用的摄像头
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        // Order of preference is the third camera, then the front one; the back camera is returned
        // without a check as the last choice.
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    /**
     * 设置录制时声音通道
     */
    private void initMicrophone() {
        mMicrophoneSetting = new PLMicrophoneSetting();
        // If the first channel count is 1, capture is mono, otherwise stereo. initAudioEncode
        // feeds the same entry to the encoder, so the capture and encode channel counts agree.
        mMicrophoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
    }

    /**
     * 设置录制质量
     */
    private void initViedeoEncode() {
        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        // The encoded size and bitrate are fixed picks as well, index 14 and index 3 of their
        // arrays.
        mVideoEncodeSetting.setEncodingSizeLevel(RecordSettings.ENCODING_SIZE_LEVEL_ARRAY[14]);
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[3]);
        mVideoEncodeSetting.setHWCodecEnabled(true);
    }

    /**
     * 设置声音编码
     */
    private void initAudioEncode() {
        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);
    }

    /**
     * 设置录制文件缓存等
     */
    private void initPLRecord() {
        mRecordSetting = new PLRecordSetting();
        mRecordSetting.setMaxRecordDuration(maxDuration);
        // Sections are cached in the storage directory, and concatSections writes the joined video
        // to the fixed record file path.
        mRecordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        mRecordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);
        mFaceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
    }

    /**
     * 设置功能监听
     */
    private void initShortVideoReciorder() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        //设置操作状态监听
        mShortVideoRecorder.setRecordStateListener(new MyPLRecordStateListener(this));
        //设置聚焦监听
        mShortVideoRecorder.setFocusListener(new MyPLFocusListener());
    }

    /**
     * 开始录制
     */
    private void starRecording() {
        // beginSection reports whether a section started. Only then is camera switching locked and
        // the progress bar started, so a failed start leaves the UI unchanged.
        if (mShortVideoRecorder.beginSection()) {
            //关闭摄像头转换
            switch_camera.setEnabled(false);
            //显示录制进度
            record.start();
        }
    }

    /**
     * 结束录制
     */
    private void EndRecording() {
        //关闭录制进度
        record.stop();
        //打开摄像头转换
        switch_camera.setEnabled(true);
        // The progress bar and the switch button are reset before this check, so the UI is
        // restored even when endSection fails. Concatenation runs only on success, and its outcome
        // arrives in MyPLVideoSaveListener.
        if (mShortVideoRecorder.endSection()) {
            //合并录像片段
            mShortVideoRecorder.concatSections(new MyPLVideoSaveListener(this));
        }
    }

    /**
     * 重启摄像头
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the camera and recorder in step with the activity: resumed here and paused in
        // onPause.
        mShortVideoRecorder.resume();
    }

    /**
     * 关闭摄像头
     */
    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    /**
     * 资源释放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the recorder once the activity goes away; no recorder call may follow this.
        mShortVideoRecorder.destroy();
    }

    /**
     * 显示提示
     */
    public void showToast(String mess) {
        // The first call creates the Toast with the application context. Later calls only change
        // its text, so rapid messages replace one another.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT);
        } else {
            toast.setText(mess);
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                show_img();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.switch_camera:
                // Only reachable when not recording, because starRecording disables this button
                // and EndRecording enables it again.
                mShortVideoRecorder.switchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one show_img passes when it starts the picker.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker runs in single-image mode, so only the first item is read.
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    // For an ImageMedia the thumbnail path is used; any other media type uses its
                    // raw path.
                    if (medias.get(0) instanceof ImageMedia) {
                        path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                    } else {
                        path = medias.get(0).getPath();
                    }
                    // The "type_image" tag tells PreviewActivity this is a still image; the save
                    // listener sends "type_video" for recordings.
                    PreviewActivity.start(RecordVideoActivity.this, path, "type_image");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取图片
     */
    protected void show_img() {
        final String cachePath = BoxingFileHelper.getCacheDir(this);
        // An empty cache path means no writable cache, so the user sees the storage-denied message
        // and the picker is not opened.
        if (TextUtils.isEmpty(cachePath)) {
            ToastUtils.showToast(getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cachePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
        // Single-image mode with a camera tile, cropping into destUri and a placeholder drawable
        // while thumbnails load.
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).
                needCamera(R.drawable.ic_boxing_camera_white).
                withCropOption(new BoxingCropOption(destUri)).
                withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        // The result comes back to onActivityResult under request code 1.
        Boxing.of(singleCropImgConfig).withIntent(RecordVideoActivity.this, BoxingActivity.class).start(RecordVideoActivity.this, 1);
    }

}

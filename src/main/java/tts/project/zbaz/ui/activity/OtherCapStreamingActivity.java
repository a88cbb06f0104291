/*
 * Lets a viewer join an anchor's RTC conference with the front camera, showing the remote stream
 * in one window under a room panel fragment. initView builds the manager, adds window A, prepares
 * the camera, starts capture, and then starts the conference with the room name and token from the
 * intent. Capture follows the activity's resume and pause. exit is the single way out used by the
 * close button, the back key and a failed start. onDestroy stops the conference and destroys the
 * manager, and the public static instance exposes this screen while it lives.
 */
package tts.project.zbaz.ui.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.ui.fragment.OtherRoomPanlFragment;

/**
 * 连麦 (viewer side): the viewer's camera joins the anchor's conference ("roomName", "roomToken"),
 * with the anchor in window A and the room panel (OtherRoomPanlFragment) on top; guanbi_a leaves.
 */
public class OtherCapStreamingActivity extends BaseActivity {
    public static OtherCapStreamingActivity instance;
    public ImageButton guanbi_a;
    private RTCMediaStreamingManager mRTCStreamingManager;
    /**
     * Set by the first exit call, so later calls from the button, the back key or the failure
     * callback do nothing.
     */
    private boolean exited;

    @Override
    protected void initView() {
        // Keeps the display on for the whole conference.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_other_cap_streaming);
        instance = this;
        LiveBean liveRoom = (LiveBean) getIntent().getSerializableExtra("liveroom");
        guanbi_a = (ImageButton) findViewById(R.id.other_guanbi_a);
        guanbi_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.other_preview_afl);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        mRTCStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), afl,
                (GLSurfaceView) findViewById(R.id.other_preview_surface),
                getIntent().getBooleanExtra("swcodec", true) ? AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC
                        : AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC);
        // The remote member's stream is drawn in window A, and onClickKickoutUserA refers to that
        // member by the same surface id.
        mRTCStreamingManager.addRemoteWindow(new RTCVideoWindow(findViewById(R.id.other_remote_a),
                (RTCSurfaceView) findViewById(R.id.other_remote_surface_a)));
        // The camera must be prepared before capture and before the conference start below.
        mRTCStreamingManager.prepare(new CameraStreamingSetting()
                .setCameraFacingId(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT), null);
        mRTCStreamingManager.startCapture();
        // The first argument is the room id, or null when no LiveBean was passed; room name and
        // token come straight from the intent.
        mRTCStreamingManager.startConference(liveRoom == null ? null : liveRoom.getRoom_id(),
                getIntent().getStringExtra("roomName"), getIntent().getStringExtra("roomToken"),
                new RTCStartConferenceCallback() {
                    @Override
                    public void onStartConferenceSuccess() {
                    }

                    @Override
                    public void onStartConferenceFailed(int errorCode) {
                        Toast.makeText(OtherCapStreamingActivity.this, "连麦错误 " + errorCode, Toast.LENGTH_SHORT).show();
                        // A failed start leaves through exit, which stops the conference and
                        // finishes the screen.
                        exit();
                    }
                });
        OtherRoomPanlFragment panel = new OtherRoomPanlFragment();
        Bundle args = new Bundle();
        args.putSerializable("liveroom", liveRoom);
        args.putInt("room_style", 2);
        panel.setArguments(args);
        // replace keeps only one panel in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.other_panel, panel).commit();
    }

    /** Drops the member in window A (the anchor) from this side of the conference. */
    public void onClickKickoutUserA() {
        mRTCStreamingManager.kickoutUser(R.id.other_remote_surface_a);
    }

    /** Leaves the conference and closes the screen. */
    public void exit() {
        if (exited) return;
        exited = true;
        mRTCStreamingManager.stopConference();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRTCStreamingManager.startCapture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRTCStreamingManager.stopCapture();
    }

    @Override
    protected void onDestroy() {
        // The conference is stopped again in case the screen is destroyed without exit; after
        // destroy, nothing may use the manager.
        mRTCStreamingManager.stopConference();
        mRTCStreamingManager.destroy();
        // The static reference is cleared only if it still points here, as in MyImgsActivity.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves the conference through exit and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

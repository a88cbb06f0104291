/*
 * Shows a picked image or loops a recorded video from a file path, then hands the same path and
 * type on to the publishing screen. start builds the intent with PushActivity's keys. initView
 * picks the image view or the video view by type, and video playback follows resume and pause.
 */
package tts.project.zbaz.ui.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.BaseActivity;

/**
 * 预览: shows the picked image or loops the recorded video; "next" goes on to publishing it.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {
    private String path, type;
    private PLVideoTextureView videoView;

    /** type: PushActivity.TYPE_IMAGE or PushActivity.TYPE_VIDEO. */
    public static void start(Activity activity, String path, String type) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(PushActivity.PATH, path);
        intent.putExtra(PushActivity.TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_preview);
        path = getIntent().getStringExtra(PushActivity.PATH);
        type = getIntent().getStringExtra(PushActivity.TYPE);
        ImageView imageView = (ImageView) findViewById(R.id.preview_img);
        videoView = (PLVideoTextureView) findViewById(R.id.preview_video);
        findViewById(R.id.preview_back).setOnClickListener(this);
        findViewById(R.id.preview_next).setOnClickListener(this);
        // Anything other than the video type, including a missing type, is shown as an image.
        if (PushActivity.TYPE_VIDEO.equals(type)) {
            imageView.setVisibility(View.GONE);
            videoView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Restarting on completion is what makes the video loop.
                    videoView.start();
                }
            });
            videoView.setVideoPath(path);
        } else {
            videoView.setVisibility(View.GONE);
            Glide.with(this).load(new File(path)).into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts here rather than in initView, so it also resumes when the screen comes
        // back.
        if (PushActivity.TYPE_VIDEO.equals(type)) videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PushActivity.TYPE_VIDEO.equals(type)) videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // This runs for images too, where the hidden video view was never given a path.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Next passes path and type on unchanged and keeps this screen open; any other click
        // counts as back.
        if (v.getId() == R.id.preview_next) PushActivity.start(this, path, type);
        else finish();
    }
}

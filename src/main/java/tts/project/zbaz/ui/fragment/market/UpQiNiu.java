/*
 * Uploads one local file to Qiniu storage and reports the resulting public address through a
 * callback. The static upQiNiuInstance stores the file, base_url, token and listener in a single
 * shared instance and then runs uptoQiniuVideo, which builds a new UploadManager on each call and
 * starts the put. The listener gets success with base_url joined to the stored key, or error with
 * the library's or the JSON parser's message.
 */
package tts.project.zbaz.ui.fragment.market;

import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import tts.moudle.api.Host;

public class UpQiNiu {

    private static UpQiNiu upQiNiu;
    private String base_url;
    private File file;
    private UploadManager uploadManager;
    /**
     * Upload token, passed as it is to UploadManager.put.
     */
    private String tonken;
    private onStateListener onStateListener;

    public interface onStateListener {
        void success(String data);

        void error(String errors);

    }

    /**
     * Reuses one shared instance; each upload's callback keeps the base_url and listener it
     * started with.
     */
    public static void upQiNiuInstance(File file, String base_url, String tonken, onStateListener onStateListener) {
        if (upQiNiu == null) {
            upQiNiu = new UpQiNiu();
        }
        upQiNiu.file = file;
        upQiNiu.base_url = base_url;
        upQiNiu.tonken = tonken;
        upQiNiu.onStateListener = onStateListener;

        upQiNiu.uptoQiniuVideo();
    }

    private void uptoQiniuVideo() {
        final String base_url = this.base_url;
        final onStateListener onStateListener = this.onStateListener;

        // The key is the current time in milliseconds plus the file's extension, so /a/clip.mp4
        // uploaded at millisecond 1000 becomes 1000.mp4. A path without a dot makes lastIndexOf
        // return -1, and substring then throws.
        String path = file.getPath();
        String houzhui = path.substring(path.lastIndexOf("."), path.length());
        String key = System.currentTimeMillis() + houzhui;
        uploadManager = new UploadManager(new Configuration.Builder().useHttps(Host.hostUrl.startsWith("https"))
                .zone(new FixedZone(new String[]{Host.hostUrl.replaceFirst("^https?://", "") + "/qiniu/upload"})).build());

        uploadManager.put(file, key, tonken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            try {

                                // On success the reply's key is appended to base_url, so base_url
                                // b and key 1000.mp4 give b/1000.mp4.
                                String path = base_url + "/" + res.getString("key");

                                onStateListener.success(path);

                            } catch (JSONException e) {
                                onStateListener.error(e.getMessage());
                            }

                        } else {
                            Log.i("qiniu", "Upload Fail " + info.error);
                            onStateListener.error(info.error);
                        }
                    }

                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                }, null));

    }
}

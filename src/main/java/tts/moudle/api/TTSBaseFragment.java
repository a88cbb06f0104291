/*
 * Gives fragment screens the same request helpers and reply hooks as TTSBaseActivity, through
 * their own RequestSender. Replies stop while the fragment is not attached to an activity. A
 * pending refusal is passed up to the hosting activity by default, so one place handles it for the
 * whole screen.
 */
package tts.moudle.api;

import android.support.v4.app.Fragment;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;
import java.util.Map;

/**
 * Base fragment of the screens: a screen builds its requests in startRequestData and gets each reply
 * back on the main thread in doSuccess, doFailed, doPendingFailed or doDataFailed.
 */
public class TTSBaseFragment extends Fragment {
    /**
     * gone() is checked when the reply reaches the main thread. A reply for a detached fragment is
     * dropped, but one that arrives after the fragment is attached again is delivered.
     */
    private final RequestSender sender = new RequestSender() {
        @Override
        boolean gone() {
            return getActivity() == null;
        }

        @Override
        void success(int what, String data) {
            doSuccess(what, data);
        }

        @Override
        void failed(int what, int code, String msg) {
            // Swapped to match doFailed's (code, what, msg) order, as in the activity.
            doFailed(code, what, msg);
        }

        @Override
        void pending(int what, String msg) {
            doPendingFailed(what, msg);
        }

        @Override
        void dataFailed(int what, String body) {
            doDataFailed(what, body);
        }
    };

    /** The hook where a screen builds and sends the request named by what. */
    protected void startRequestData(int what) {
    }

    protected void getDataWithGet(int what, String url) {
        // Returns at once; the reply comes later through a hook.
        sender.get(what, url);
    }

    /** Posts map form-encoded; null values are left out. */
    protected void getDataWithPost(int what, String url, Map<String, String> map) {
        sender.post(what, url, map);
    }

    /** Posts map and files as multipart/form-data. */
    protected void uploadFile(int what, String url, Map<String, String> map, List<PostFormBuilder.FileInput> files) {
        sender.upload(what, url, map, files);
    }

    /** status ok: data is the reply's "data" as text (JSON text for an object or a list). */
    protected void doSuccess(int what, String data) {
    }

    /**
     * status error (code = HTTP status, msg = the reply's data), or no reply (code -1); what names
     * the request, second as the screens' overrides read it.
     */
    protected void doFailed(int code, int what, String msg) {
    }

    /**
     * status pending: the token was refused (msg "token failed" or "别处登陆!"). Handed to the
     * activity, once: its handling finishes it, and later refusals on its other fragments pass.
     */
    protected void doPendingFailed(int what, String msg) {
        // A host that is not a TTSBaseActivity gets nothing, and the fragment itself does nothing
        // further unless a subclass overrides this.
        if (getActivity() instanceof TTSBaseActivity && !getActivity().isFinishing()) ((TTSBaseActivity) getActivity()).doPendingFailed(what, msg);
    }

    /** A reply that is not in the reply format; data is the reply's text. */
    protected void doDataFailed(int what, String data) {
    }
}

/*
 * Turns a screen's get, post and upload calls into OkHttp requests on one shared client and routes
 * every outcome back through four abstract callbacks. Each request carries an int what, which
 * comes back unchanged with its reply. send enqueues the call; deliver moves the result to the
 * main thread and drops it if gone() is true by then. dispatch then chooses the callback from the
 * failure text, whether the body parses as JSON, and the body's status field.
 */
package tts.moudle.api;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a screen's requests with OkHttp off the main thread and hands the reply back on the main
 * thread, read by the server's reply format {"status":"ok|error|pending","data":...}.
 */
abstract class RequestSender {
    /**
     * One client is shared by all senders, so OkHttp's connection pool and dispatcher threads are
     * reused across screens.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Runnables posted here run on the main thread, where the screen callbacks expect to be.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** True when the screen is gone and replies are dropped. */
    abstract boolean gone();
    abstract void success(int what, String data);
    /** code: the HTTP status of the reply, or -1 when no reply came. */
    abstract void failed(int what, int code, String msg);
    abstract void pending(int what, String msg);
    /** A reply that is not in the reply format. */
    abstract void dataFailed(int what, String body);

    void get(int what, String url) {
        send(what, url, null);
    }

    void post(int what, String url, Map<String, String> map) {
        FormBody.Builder form = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        send(what, url, form.build());
    }

    void upload(int what, String url, Map<String, String> map, List<PostFormBuilder.FileInput> files) {
        // With no files the request is sent as a plain form post, not as multipart.
        if (files == null || files.isEmpty()) {
            post(what, url, map);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (PostFormBuilder.FileInput f : files) {
            // The type comes from the file name's extension, so a.png becomes image/png; an
            // unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(f.filename);
            MediaType media = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(f.key, f.filename, RequestBody.create(media, f.file));
        }
        send(what, url, body.build());
    }

    /**
     * A null body means GET; any body means POST.
     */
    private void send(final int what, String url, RequestBody body) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            request = (body == null ? builder : builder.post(body)).build();
        } catch (IllegalArgumentException e) {
            deliver(what, -1, null, "请求地址错误: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(what, -1, null, "网络连接失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read on OkHttp's callback thread, not the main thread. Every
                    // HTTP status, 4xx and 5xx included, reaches dispatch with its code.
                    deliver(what, response.code(), response.body().string(), null);
                } catch (IOException e) {
                    // A failed body read is reported like a network failure, with code -1.
                    onFailure(call, e);
                } finally {
                    // The response is closed even after a failed read, which frees its connection.
                    response.close();
                }
            }
        });
    }

    private void deliver(final int what, final int code, final String body, final String failure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // gone() is checked when the runnable runs, so a screen that went away while the
                // request was in flight gets no callback.
                if (!gone()) dispatch(what, code, body, failure);
            }
        });
    }

    private void dispatch(int what, int code, String body, String failure) {
        if (failure != null) {
            failed(what, code, failure);
            return;
        }
        JSONObject reply;
        try {
            reply = new JSONObject(body);
        } catch (JSONException e) {
            // A body that is not JSON is split by HTTP class: code / 100 == 2 covers 200 to 299
            // and goes to dataFailed with the raw text. Any other code, such as a 500 with an HTML
            // page, goes to failed with that code.
            if (code / 100 == 2) dataFailed(what, body);
            else failed(what, code, "服务器错误 " + code);
            return;
        }
        // optString gives "" for a missing key, and turns an object or array under data into its
        // JSON text.
        String status = reply.optString("status");
        String data = reply.optString("data");
        // An error status passes the HTTP code, which can be 200. A missing or unknown status, as
        // in {"data":1}, ends in dataFailed with the whole body.
        if ("ok".equals(status)) success(what, data);
        else if ("error".equals(status)) failed(what, code, data);
        else if ("pending".equals(status)) pending(what, data);
        else dataFailed(what, body);
    }
}

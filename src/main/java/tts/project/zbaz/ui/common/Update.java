/*
 * Reads a JSON release description from a stream, unwrapping a data object when one is present. It
 * then compares that versionCode with the installed package's versionCode to decide whether an
 * update is needed.
 */
package tts.project.zbaz.ui.common;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The newest release as the update file describes it:
 * {"versionCode":3,"versionName":"1.2","downloadUrl":"...","updateLog":"..."}.
 */
public class Update {
    private final int versionCode;
    private final String versionName, downloadUrl, updateLog;

    public Update(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies the whole stream in 4 KB chunks; the loop ends when read returns no bytes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        JSONObject o = new JSONObject(out.toString("UTF-8"));
        // Accepts both a bare object and one wrapped as {"data":{...}}.
        if (o.has("data") && o.opt("data") instanceof JSONObject) o = o.getJSONObject("data");
        // Missing fields read as 0 or an empty string instead of throwing.
        versionCode = o.optInt("versionCode");
        versionName = o.optString("versionName");
        downloadUrl = o.optString("downloadUrl");
        updateLog = o.optString("updateLog");
    }

    /** True when the release is newer than the installed app. */
    public boolean isNeedUpdate(Context context) {
        try {
            // Example: versionCode 3 in the file against 2 installed gives true, and equal codes
            // give false. A failed package lookup also gives false.
            return versionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}

/*
 * Downloads one file, named in the start intent, to external storage on a background thread while
 * a notification shows its progress. onStartCommand reads the url and versionName extras, picks
 * the target file, posts an indeterminate notification with id 0 and starts updateRunnable. The
 * runnable creates the directory and file and calls downloadUpdateFile, which streams the body and
 * refreshes that notification about every ten percent. It then sends one Message to updateHandler,
 * which writes the final text on the main thread. The builder, the notification manager and max
 * are shared by the worker thread and the handler.
 */
package tts.project.zbaz.ui.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tts.project.zbaz.R;

public class UpdateService extends Service {
    /**
     * Set in onCreate, so other code can reach the running service, for example to read max.
     */
    public static UpdateService instance = null;

    //下载文件保存的路径
    private File updateDir = null;
    //下载文件的名字
    private File updateFile = null;
    //下载文件的链接地址
    private String url = null;
    //下载文件的标识和版本号
    private String versionName = null;
    //用于显示下载信息的进度
    private NotificationManager updateNotificationManager = null;
    private NotificationCompat.Builder builder = null;
    //点击通知时打开的界面
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;

    public UpdateService() {
    }

    /**
     * A started-only service: returning null means no client can bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the service, skips the download entirely.
        if (intent != null) {
            url = intent.getStringExtra("url");
            versionName = intent.getStringExtra("versionName");
            //判断是否挂载了SD卡
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                updateDir = new File(Environment.getExternalStorageDirectory(), "app/download/");
                // The file is named from versionName plus ".mp3" inside app/download/ on external
                // storage. Both paths stay null when storage is not mounted.
                updateFile = new File(updateDir.getPath(), versionName + ".mp3");
            }
            //创建通知
            updateNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.logo_icon)
                    .setContentTitle(versionName)
                    .setContentText("准备下载");
            //设置点击通知后启动的程序
            updateIntent = new Intent();
            // Tapping the notification opens an activity named by package and class string, not by
            // a class reference from this package.
            updateIntent.setComponent(new ComponentName("tts.project.duluo", "tts.project.duluo.ui.activity.MainActivity"));
            updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
            builder.setContentIntent(updatePendingIntent);
            // The bar is indeterminate until bytes arrive and a real percentage exists.
            builder.setProgress(0, 0, true);

            // Every later update reuses id 0, so it replaces this notification instead of adding
            // another.
            updateNotificationManager.notify(0, builder.build());

            //开启一个新的线程下载
            new Thread(new updateRunnable()).start();
            return super.onStartCommand(intent, flags, startId);
        }
        return startId;
    }

    //下载更新文件
    public long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
        // downloadCount is the last ten-percent step reported; totalSize counts the bytes written
        // so far.
        int downloadCount = 0;
        int currentSize = 0;
        long totalSize = 0;
        long updateTotalSize = 0;

        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            if (currentSize > 0) {
                httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize + "-");
            }
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            // Taken from the Content-Length header; each percentage below is totalSize * 100
            // divided by this.
            updateTotalSize = httpConnection.getContentLength();
            // Only a 404 is turned into an exception here. Connection and read errors propagate
            // from the calls themselves, and all of them reach the catch in run().
            if (httpConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = httpConnection.getInputStream();
            // false overwrites any earlier file rather than appending to it.
            fos = new FileOutputStream(saveFile, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;

            builder.setSmallIcon(R.drawable.anim_download);
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                totalSize += readsize;
                // 百分比每增加10才通知一次
                if ((downloadCount == 0) || (int) (totalSize * 100 / updateTotalSize) - 10 > downloadCount) {
                    downloadCount += 10;

                    builder.setContentText("正在下载" + (int) (totalSize * 100 / updateTotalSize) + "%");
                    builder.setProgress(100, (int) (totalSize * 100 / updateTotalSize), false);

                    updateNotificationManager.notify(0, builder.build());
                    max = (int) (totalSize * 100 / updateTotalSize);
                }
            }
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // 下载结束，恢复通知图标并去掉进度条
        builder.setSmallIcon(R.drawable.logo_icon);
        // A zero maximum in determinate mode removes the bar but keeps the notification.
        builder.setProgress(0, 0, false);
        updateNotificationManager.notify(0, builder.build());
        // Returns the byte count written; run() treats only a positive count as success.
        return totalSize;
    }

    //用于下载更新文件的Runnable
    class updateRunnable implements Runnable {
        //在创建Runnable时进行初始化，在运行时直接通过Handler去更新UI
        Message message = updateHandler.obtainMessage();

        @Override
        public void run() {
            // Assume success; the catch overwrites this with DOWNLOAD_FAIL.
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                long downloadSize = downloadUpdateFile(url, updateFile);
                // A zero-byte result sends no message, so neither the completion text nor the
                // failure text appears.
                if (downloadSize > 0) {
                    //下载成功
                    updateHandler.sendMessage(message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                message.what = DOWNLOAD_FAIL;
                //下载失败
                updateHandler.sendMessage(message);
            }
        }
    }

    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;
    /**
     * The download percentage. It is 0 before any report, then the last reported value, then 100
     * once the handler sees completion.
     */
    public int max = 0;

    /**
     * Built with the no-argument constructor while the service is created on the main thread, so
     * handleMessage runs there, not on the download thread.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    max = 100;
                    builder.setContentText("下载完成");
                    updateNotificationManager.notify(0, builder.build());
                    stopService(updateIntent);
                    break;
                case DOWNLOAD_FAIL:
                    //下载失败
                    builder.setContentText("下载失败");
                    updateNotificationManager.notify(0, builder.build());
                    break;
                default:
                    stopService(updateIntent);
                    break;
            }
        }
    };
}

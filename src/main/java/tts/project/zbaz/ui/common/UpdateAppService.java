/*
 * Downloads an app update package in the background and reports progress and the result through a
 * single system notification. onStartCommand reads the url and version extras, sets the target
 * file, builds the notification and starts a worker thread; that thread streams the file to disk,
 * updating the progress text in ten percent steps, then posts a completion or failure message. The
 * handler, running on the main thread, turns the notification into a tap-to-install entry or a
 * failure notice. The fields set in onStartCommand are read later by the worker and the handler,
 * so they must be set before the thread starts.
 */
package tts.project.zbaz.ui.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tts.project.zbaz.R;

/**
 * 应用内更新
 */
public class UpdateAppService extends Service
{

	/**
	 * 下载完成标识
	 */
	private static final int DOWNLOAD_COMPLETE = 0;

	/**
	 * 下载失败标识
	 */
	private static final int DOWNLOAD_FAIL = 1;
	/**
	 * 下载文件目录
	 */
	private File updateDir = null;
	/**
	 * 下载文件
	 */
	private File updateFile = null;
	/**
	 * 下载地址
	 */
	private String url = null;
	/**
	 * 版本号
	 */
	private String versionName = null;
	/**
	 * 系统通知管理器
	 */
	private NotificationManager updateNotificationManager = null;
	/**
	 * 通知构造器
	 */
	private NotificationCompat.Builder builder = null;
	/**
	 * 任务意图
	 */
	private Intent updateIntent = null;
	
	/**
	 * First opens MainActivity; on success it is replaced by an intent that launches the installer
	 * for the downloaded file.
	 */
	private PendingIntent updatePendingIntent = null;

	/**
	 * Returning null means the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) { return null; }

	@Override
	public void onCreate() { super.onCreate(); }

	/**
	 * With a null intent nothing is set up and no download starts.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent != null)
		{
			url = intent.getStringExtra("url");
			versionName = intent.getStringExtra("versionName");
			// The target file is assigned only when external storage is mounted; otherwise
			// updateDir stays null and the worker's first call on it throws, which is reported as
			// a failure.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			{
				// The app's own folder: no other app can replace the package before it is installed.
				updateDir = new File(getFilesDir(),"app/download/");
				// The name is fixed, so each download overwrites the same file.
				updateFile = new File(updateDir.getPath(), "zbaz.apk");
			}
			updateNotificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			// Every later update reuses this builder and notification id 0, so each notify
			// replaces the same notification rather than adding one.
			builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_download_1).setContentTitle("直播要站").setContentText("准备下载");
			updateIntent = new Intent();
			// 获取组件
			updateIntent.setComponent(new ComponentName("tts.project.zbaz", "tts.project.zbaz.ui.activity.MainActivity"));
			updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE);
			builder.setContentIntent(updatePendingIntent);
			//设置不确定进度
			builder.setProgress(0, 0, true);
			// 通知启动
			updateNotificationManager.notify(0, builder.build());
			// Network reads cannot run on the main thread on Android, so the download runs on its
			// own thread.
			new Thread(new updateRunnable()).start();
			return (super.onStartCommand(intent, flags, startId));
		}
		return startId;
	}

	/**
	 * 下载线程
	 */
	class updateRunnable implements Runnable
	{
		/**
		 * The message is taken when the runnable is built and sent at most once per run, with what
		 * set to complete or, in the catch, to fail.
		 */
		Message message = updateHandler.obtainMessage();
		@Override
		public void run()
		{
			message.what = DOWNLOAD_COMPLETE;
			try
			{
				if (!updateDir.exists())
				{
					updateDir.mkdirs();
				}
				if (!updateFile.exists())
				{
					updateFile.createNewFile();
				}
				// 下载函数
				long downloadSize = downloadUpdateFile(url, updateFile);
				// A download of zero bytes sends no message, so the notification stays at the
				// final state set at the end of downloadUpdateFile.
				if (downloadSize > 0)
				{
					// 下载成功
					updateHandler.sendMessage(message);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				message.what = DOWNLOAD_FAIL;
				// 下载失败
				updateHandler.sendMessage(message);
			}
		}
	}

	/**
	 * 下载文件
	 */
	public long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception
	{
		int downloadCount = 0;
		int currentSize = 0;
		long totalSize = 0;
		int updateTotalSize = 0;
		HttpURLConnection httpConnection = null;
		InputStream input = null;
		FileOutputStream output = null;
		try
		{
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			if (currentSize > 0)
			{
				httpConnection.setRequestProperty("RANGE","bytes=" + currentSize + "-");
			}
			// Connecting may take up to 10 seconds and each read may wait up to 20 seconds before
			// a timeout exception ends the download.
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			// A content length of 0 makes the first percent division throw ArithmeticException,
			// which reaches the worker's catch as a failure.
			updateTotalSize = httpConnection.getContentLength();
			// Only 404 is checked here; other error codes of 400 and above make getInputStream
			// throw an IOException instead.
			if (httpConnection.getResponseCode() == 404)
			{
				throw new Exception("fail!");
			}
			input = httpConnection.getInputStream();
			// Passing false truncates any earlier copy instead of appending to it.
			output = new FileOutputStream(saveFile, false);
			byte buffer[] = new byte[1024 * 4];
			//设置动画（某些手机不支持）
			builder.setSmallIcon(R.drawable.anim_download);
			while (true)
			{
				int readsize = input.read(buffer);
				if (readsize <= 0)
				{
					break;
				}
				output.write(buffer, 0, readsize);
				totalSize += readsize;
				// 为了防止频繁的通知导致应用吃紧，百分比增加10才通知一次
				if ((downloadCount == 0) || (int) (totalSize * 100 / updateTotalSize) - 10 > downloadCount)
				{
					downloadCount += 10;
					builder.setContentText("正在下载" + (int) (totalSize * 100 / updateTotalSize)	+ "%"); 
					//设置进度，最后一个参数表示是否为不确定进度
					builder.setProgress(100, (int) (totalSize * 100 / updateTotalSize), false);
					// 发出通知
					updateNotificationManager.notify(0, builder.build());
				}
			}
		}
		finally
		{
			// The connection and streams are closed on success and on error; exceptions still
			// propagate to the worker's catch.
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
			if (input != null)
			{
				input.close();
			}
			if (output != null)
			{
				output.close();
			}
		}
		//设置下载完成
		builder.setSmallIcon(R.drawable.logo_icon);
		builder.setProgress(0, 0, false);
		updateNotificationManager.notify(0, builder.build());
		return totalSize;
	}

	/**
	 * Built with no looper argument while the service object is constructed, so it is bound to the
	 * main thread and handleMessage runs there.
	 */
	private Handler updateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case DOWNLOAD_COMPLETE:
				// 点击安装
				// The installer reads the private file through the app's provider, by a granted uri.
				Uri uri = FileProvider.getUriForFile(UpdateAppService.this, getPackageName() + ".fileprovider", updateFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(uri,"application/vnd.android.package-archive");
				// Without this grant the installer could not open the content uri that points at
				// the app's private file.
				installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				updatePendingIntent = PendingIntent.getActivity(UpdateAppService.this, 0, installIntent, PendingIntent.FLAG_IMMUTABLE);
				builder.setContentText("下载完成,点击安装");
				builder.setContentIntent(updatePendingIntent);
				updateNotificationManager.notify(0, builder.build());
				stopService(updateIntent);
				break;
			case DOWNLOAD_FAIL:
				// 下载失败
				builder.setContentText("下载失败");
				updateNotificationManager.notify(0, builder.build());
				break;
			default:
				stopService(updateIntent);
			}
		}
	};

}

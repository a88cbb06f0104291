/*
 * Checks a remote version description and offers the update. checkAppUpdate fetches path on a
 * worker thread, wraps the response stream in an Update and hands it to a handler on the calling
 * thread. If the Update says one is needed, a CustomDialog shows the update log, and its confirm
 * button starts UpdateAppService with the download URL and version name. When isShowMsg is true, a
 * progress dialog and the "latest" or "failed" results are shown; otherwise those outcomes stay
 * silent. The shared instance keeps mContext and mUpdate from the last check for the later
 * download.
 */
package tts.project.zbaz.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;

import tts.project.zbaz.ui.view.CustomDialog;

/**
 * 版本检查更新
 */
@SuppressLint("HandlerLeak")
public class UpdateManager {
	/*
	 * 存储当前的Activity
	 */
	private Context mContext;
	/**
	 * 进度对话框
	 */
	private ProgressDialog mProDialog;
	/**
	 * 更新内容
	 */
	private Update mUpdate;
	/**
	 * 更新消息
	 */
	private String updateMsg = "";
	/**
	 * 对话框0：最新，1：失败
	 */
	private static final int DIALOG_TYPE_LATEST = 0;
	private static final int DIALOG_TYPE_FAIL = 1;
	/**
	 * 提示对话框
	 */
	private Dialog noticeDialog;
	private Dialog latestOrFailDialog;
	/**
	 * 自定义进度圈
	 */
	private MyProgressDialog myProgressDialog;
	
	/**
	 * getInstance has no synchronization, so a single instance is only assured when it is called
	 * from one thread.
	 */
	private static UpdateManager updateManager;
	
	/**
	 * 单例
	 */
	public static UpdateManager getInstance() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}
	
	/**
	 * 开始检查版本
	 * @param isShowMsg 是否显示进度及最新版本
	 */
	public void checkAppUpdate(final Activity context, final boolean isShowMsg, final String path) {
		// The activity is kept for the later dialogs, and each call replaces the previous progress
		// dialog with a new one.
		this.mContext = context;
		myProgressDialog = new MyProgressDialog(mContext);
		myProgressDialog.setMyCancelable(true);
		myProgressDialog.setMyTouchOutside(false);
		//只有手动才显示
		if(isShowMsg) {
			if (myProgressDialog.isShowing() || (latestOrFailDialog != null && latestOrFailDialog.isShowing())) {
				return;
			}
			showProgress("正在检查版本，请稍后");
		}
	    //刷新的界面
	    final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(isShowMsg && myProgressDialog!=null) {
					dismissProgress();
				}
				// what is 1 only when the worker built an Update; a failure sends 0, which is
				// shown only for a manual check.
				if(msg.what==1){
					mUpdate = (Update) msg.obj;
					if(mUpdate != null){
						if(mUpdate.isNeedUpdate(context)){
							updateMsg = mUpdate.getUpdateLog();
							showNoticeDialog(); //当前版本低于最新版本，提示更新
						}else if(isShowMsg){
							showLatestOrFailDialog(DIALOG_TYPE_LATEST);
						}
					}
				}else if(isShowMsg) {
					showLatestOrFailDialog(DIALOG_TYPE_FAIL);
				}
			};
		};
		
		new Thread(){
			private HttpURLConnection conn;
			@Override
			public void run() {
				try {
					Message msg = new Message();
					//1.链接网络
					URL url = new URL(path);  
				   	conn = (HttpURLConnection) url.openConnection();
			   		conn.setDoInput(true);  
			   		conn.setRequestMethod("GET");  
			   		conn.setConnectTimeout(30000);
				   	conn.setReadTimeout(30000);
					// The Update is built from the open stream, and the finally block disconnects
					// only after that constructor returns or throws.
					Update update = new Update(conn.getInputStream());  
					msg.what = 1;
					msg.obj = update;
				    handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				} finally{
					if (conn != null) {
						conn.disconnect();
					}
				}
			};
		}.start();
	}
	
	/**
	 * 显示最新或失败
	 * @param dialogType 0：最新，1：失败
	 */
	private void showLatestOrFailDialog(int dialogType){
		// Dismisses any earlier result dialog so that at most one is showing.
		if(latestOrFailDialog != null){
			latestOrFailDialog.dismiss();
			latestOrFailDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("系统提示");
		if(dialogType == DIALOG_TYPE_LATEST){
			builder.setMessage("您当前已经是最新版本");
		}else if(dialogType == DIALOG_TYPE_FAIL){
			builder.setMessage("无法获取版本更新信息");
		}
		builder.setPositiveButton("确定", null);
		latestOrFailDialog = builder.create();
		latestOrFailDialog.show();		
	}
	
	/**
	 * 显示更新提示
	 */
    private void showNoticeDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setMessage(updateMsg);
		builder.setTitle("发现新版本");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startDownload();//下载最新的版本程序
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
    }
    
    /**
     * 下载
     */
    protected void startDownload() {	
    	// The extra keys must match the ones UpdateAppService reads. mUpdate is already set,
    	// because the notice dialog that calls this appears only after the handler stores it.
    	Intent intent =new Intent(mContext, UpdateAppService.class); 	
		// 设置一些基本显示信息
		intent.putExtra("url", mUpdate.getDownloadUrl());
		intent.putExtra("versionName", mUpdate.getVersionName());
		mContext.startService(intent);
    } 
    
	/**
	 * myProgressDialog exists only after checkAppUpdate has run, so this and the two methods below
	 * need that call first.
	 */
	public void setMessage(String message) {
		myProgressDialog.setMyMessage(message);
    }

    public void showProgress(String message) {
    	myProgressDialog.setMyMessage(message);
    	myProgressDialog.myShow();
    }

    public void dismissProgress() {
    	myProgressDialog.mydismiss();
    }
	
}

/*
 * Callbacks from live-streaming controls for flash, sound, camera switching, mirroring, and
 * closing or stopping the room.
 */
package tts.project.zbaz.ui.listener;

import android.view.View;

public interface OnLiveListener {
    void onLightClick(View view);//打开闪光灯
    void onVoiceClick(View view,boolean isVoice);//是否无声
    void onCamreClick(View view);//切换摄像头
    void onCloseRoom(View view);//停止录制或者关闭房间
    void onStopRoom();//关闭房间的监听
    void mirror();//视频预览是否镜像
}

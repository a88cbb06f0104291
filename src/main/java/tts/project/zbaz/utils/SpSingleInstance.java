/*
 * A lazily created singleton whose public fields carry the signed-in user, the location and the
 * keywords between screens. The user falls back to the copy stored through SPUtils, and clearing
 * that stored copy also drops the cached user on the next read.
 */
package tts.project.zbaz.utils;

import android.content.Context;

import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;

/**
 * The one process-wide holder of the signed-in user, the last location and the search keywords.
 */
public class SpSingleInstance {
    private static SpSingleInstance sp;
    public UserBean userBean;
    public MyMapLocation mapLocation;
    public String[] keyWords;

    private SpSingleInstance() {
    }

    public synchronized static SpSingleInstance getSpSingleInstance() {
        if (sp == null) sp = new SpSingleInstance();
        return sp;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /** The user set here, else the one the sign-in screens saved under "user_bean111222"; none once that is cleared. */
    public UserBean getUserBean(Context context) {
        // Rereads storage when nothing is cached or the stored copy is gone; a null context skips
        // storage and returns the cached user.
        if (context != null && (userBean == null || SPUtils.getObj1(context, "user_bean111222") == null)) userBean = (UserBean) SPUtils.getObj1(context, "user_bean111222");
        return userBean;
    }

    public String[] getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String[] keyWords) {
        this.keyWords = keyWords;
    }
}

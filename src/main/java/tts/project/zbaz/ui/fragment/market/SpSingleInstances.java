/*
 * Holds a process-wide user bean and keyword array in one lazily created instance. Values live
 * only in memory, and callers set and read them through the getters and setters.
 */
package tts.project.zbaz.ui.fragment.market;

import tts.project.zbaz.bean.UserBean;

public class SpSingleInstances {
    private static SpSingleInstances sp;
    public UserBean userBean;
    public String[] keyWords;

    public String[] getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String[] keyWords) {
        this.keyWords = keyWords;
    }

    private SpSingleInstances() {

    }

    /**
     * synchronized, so concurrent first calls still create a single instance; later calls return
     * the same one.
     */
    public synchronized static SpSingleInstances getSpSingleInstance() {
        if (sp == null) {
            sp = new SpSingleInstances();
            return sp;
        }
        return sp;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;

    }

}

package tts.project.zbaz.ui.listener;

/**
 * Called when a user picks a name to mention with @.
 */
public interface OnATUserListener {
    /**
     * @param Name 选中的@名字
     */
    void onATClick(String Name);
}

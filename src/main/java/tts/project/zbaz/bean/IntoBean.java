/*
 * Holds is_follow, is_lignt_up and prompt as strings with unchecked accessors; LiveRoomBean
 * carries the same first two fields without prompt.
 */
package tts.project.zbaz.bean;

public class IntoBean {
    private String is_follow; //是否关注
    private String is_lignt_up ;  //是否亮灯
    private String prompt;   //提示

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_lignt_up() {
        return is_lignt_up;
    }

    public void setIs_lignt_up(String is_lignt_up) {
        this.is_lignt_up = is_lignt_up;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}

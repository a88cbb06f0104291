/*
 * Holds url, watch_nums and light_up_count as strings; the counts are not parsed to numbers here,
 * so a reader must convert them and deal with null or non-numeric text.
 */
package tts.project.zbaz.bean;

public class OverBean {

    private String url;
    private String watch_nums;
    private String light_up_count;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWatch_nums() {
        return watch_nums;
    }

    public void setWatch_nums(String watch_nums) {
        this.watch_nums = watch_nums;
    }

    public String getLight_up_count() {
        return light_up_count;
    }

    public void setLight_up_count(String light_up_count) {
        this.light_up_count = light_up_count;
    }
}

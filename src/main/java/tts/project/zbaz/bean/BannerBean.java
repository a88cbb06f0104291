/*
 * Holds a title, url and image string.
 */
package tts.project.zbaz.bean;

public class BannerBean {
    private String title, url, img;
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getImg() { return img; }
}

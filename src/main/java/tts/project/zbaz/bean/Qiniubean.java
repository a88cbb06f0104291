/*
 * Read-only pair of an uptoken string and a url string.
 */
package tts.project.zbaz.bean;

public class Qiniubean {
    private String uptoken, url;
    public String getUptoken() { return uptoken; }
    public String getUrl() { return url; }
}

/*
 * Holds a video's image, title, uploader name and video image as read-only strings.
 */
package tts.project.zbaz.bean;

public class VideoBean {
    private String img, title, username, video_img;
    public String getImg() { return img; }
    public String getTitle() { return title; }
    public String getUsername() { return username; }
    public String getVideo_img() { return video_img; }
}

/*
 * Read-only record of a class_uuid, an image and a title, all strings.
 */
package tts.project.zbaz.bean;

public class HomeClassItemBean {
    private String class_uuid, img, title;
    public String getClass_uuid() { return class_uuid; }
    public String getImg() { return img; }
    public String getTitle() { return title; }
}

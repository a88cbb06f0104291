/*
 * Holds one activity record, with id, image, time, title and type as strings; the class never
 * assigns these fields itself.
 */
package tts.project.zbaz.bean;

public class ActivityRecordBean {
    private String a_id, img, intime, title, type;
    public String getA_id() { return a_id; }
    public String getImg() { return img; }
    public String getIntime() { return intime; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}

/*
 * Holds one benefits record as strings: image, time, name, number, sum and type; the class assigns
 * none of them itself.
 */
package tts.project.zbaz.bean;

public class ActivityBenfitsRecordBean {
    private String img, intime, name, number, sum, type;
    public String getImg() { return img; }
    public String getIntime() { return intime; }
    public String getName() { return name; }
    public String getNumber() { return number; }
    public String getSum() { return sum; }
    public String getType() { return type; }
}

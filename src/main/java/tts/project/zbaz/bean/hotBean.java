/*
 * Holds a count, a sheng string and a type, all as read-only strings.
 */
package tts.project.zbaz.bean;

public class hotBean {
    private String count, sheng, type;
    public String getCount() { return count; }
    public String getSheng() { return sheng; }
    public String getType() { return type; }
}

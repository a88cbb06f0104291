/*
 * Holds an anchor's id and name plus two flags, all settable. Being Serializable, it can travel
 * whole in an Intent extra or a Bundle.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class AnchorBean implements Serializable {
    private String anchorId, name;
    /**
     * Both flags are false until their setters are called.
     */
    private boolean havetop, personal_center;
    public String getAnchorId() { return anchorId; }
    public void setAnchorId(String anchorId) { this.anchorId = anchorId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setHavetop(boolean havetop) { this.havetop = havetop; }
    public boolean isHavetop() { return havetop; }
    public void setPersonal_center(boolean personal_center) { this.personal_center = personal_center; }
    public boolean isPersonal_center() { return personal_center; }
}

/*
 * Holds a_id, which is public and so reachable both directly and through the accessors.
 */
package tts.project.zbaz.bean;

public class getactivitybean {
    public String a_id;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }
}

/*
 * Holds one message string, given at construction; no setter changes it later.
 */
package tts.project.zbaz.bean;

public class FirstEvent {
    private String msg;
    public FirstEvent(String msg) { this.msg = msg; }
    public String getMsg() { return msg; }
}

/*
 * Carries a single data string and nothing else.
 */
package tts.project.zbaz.bean;

public class Tixianbean {
    private String data;
    public String getData() { return data; }
}

/*
 * Read-only wrapper for one name string, null until filled.
 */
package tts.project.zbaz.bean;

public class ReportWhyBean {
    private String name;
    public String getName() { return name; }
}

/*
 * Carries one video category name as a read-only string.
 */
package tts.project.zbaz.bean;

public class VideoClassbean {
    private String name;
    public String getName() { return name; }
}

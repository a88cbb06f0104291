/*
 * Holds a category name and uuid.
 */
package tts.project.zbaz.bean;

public class Classshopbean {
    private String class_name, class_uuid;
    public String getClass_name() { return class_name; }
    public String getClass_uuid() { return class_uuid; }
}

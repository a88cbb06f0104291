/*
 * Holds one category with id, name, uuid and template image.
 */
package tts.project.zbaz.bean;

public class ClassListBean {
    private String class_id, class_name, class_uuid, template_img;
    public String getClass_id() { return class_id; }
    public String getClass_name() { return class_name; }
    public String getClass_uuid() { return class_uuid; }
    public String getTemplate_img() { return template_img; }
}

/*
 * Holds one category with image, name, uuid and template image.
 */
package tts.project.zbaz.bean;

public class ClassByGoodsBean {
    private String class_img, class_name, class_uuid, template_img;
    public String getClass_img() { return class_img; }
    public String getClass_name() { return class_name; }
    public String getClass_uuid() { return class_uuid; }
    public String getTemplate_img() { return template_img; }
}

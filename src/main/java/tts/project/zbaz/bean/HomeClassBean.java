/*
 * Describes one block with a title, an image, a jump value, a layout and a type, with width and
 * height kept as strings. It also holds a list of SeedBeansBean items that each repeat the img,
 * type, title and jump fields.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class HomeClassBean {
    private String height, img, jump, layout, title, type, width;
    /**
     * seedBeans is null, not an empty list, when it was never filled.
     */
    private List<SeedBeansBean> seedBeans;
    public String getHeight() { return height; }
    public String getImg() { return img; }
    public String getJump() { return jump; }
    public String getLayout() { return layout; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getWidth() { return width; }
    public List<SeedBeansBean> getSeedBeans() { return seedBeans; }
    public static class SeedBeansBean {
        private String img, type, title, jump;
        public String getImg() { return img; }
        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getJump() { return jump; }
    }
}

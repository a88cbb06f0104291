/*
 * Carries one picture's file path; it is Serializable so a list of them can travel in an Intent
 * extra.
 */
package tts.moudle.api.bean;

import java.io.Serializable;

/** A picture picked in CustomPictureSelectorView, handed back under "imgBeans". */
public class ImgBean implements Serializable {
    private String path;

    public ImgBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

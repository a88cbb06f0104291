/*
 * Holds a single tel string.
 */
package tts.project.zbaz.bean;

public class CompanyInfoBean {
    private String tel;
    public String getTel() { return tel; }
}

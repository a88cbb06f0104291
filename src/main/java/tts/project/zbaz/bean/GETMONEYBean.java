/*
 * Holds a grade and a money string.
 */
package tts.project.zbaz.bean;

public class GETMONEYBean {
    private String grade, money;
    public String getGrade() { return grade; }
    public String getMoney() { return money; }
}

/*
 * Tag with a fixed name and a select flag that starts false and changes only through setSelect.
 */
package tts.project.zbaz.bean;

public class SearchTagBean {
    private String name;
    private boolean select;
    public SearchTagBean(String name) { this.name = name; }
    public String getName() { return name; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isSelect() { return select; }
}

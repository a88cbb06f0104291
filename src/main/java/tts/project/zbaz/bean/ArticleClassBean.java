/*
 * Holds an article category, with its id and title as strings.
 */
package tts.project.zbaz.bean;

public class ArticleClassBean {
    private String class_id, title;
    public String getClass_id() { return class_id; }
    public String getTitle() { return title; }
}

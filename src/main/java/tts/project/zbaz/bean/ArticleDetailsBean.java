/*
 * Holds the content string of one article.
 */
package tts.project.zbaz.bean;

public class ArticleDetailsBean {
    private String content;
    public String getContent() { return content; }
}

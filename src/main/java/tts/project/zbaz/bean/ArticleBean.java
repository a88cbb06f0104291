/*
 * Holds a page of articles as a list of ListBean, each with author, view count, id, image and
 * title as strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ArticleBean {
    /**
     * The class never creates this list, so getList returns null until it is filled elsewhere.
     */
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String author, browse, id, img, title;
        public String getAuthor() { return author; }
        public String getBrowse() { return browse; }
        public String getId() { return id; }
        public String getImg() { return img; }
        public String getTitle() { return title; }
    }
}

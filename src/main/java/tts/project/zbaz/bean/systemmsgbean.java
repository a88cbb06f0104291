/*
 * Wraps a list of system messages, each with title, content and intime strings.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class systemmsgbean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    /**
     * data may be null, so callers iterating getData must check it first.
     */
    public static class DataBean {
        private String content, intime, title;
        public String getContent() { return content; }
        public String getIntime() { return intime; }
        public String getTitle() { return title; }
    }
}

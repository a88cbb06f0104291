/*
 * Wraps Comment, which holds one comment with its text, time, avatar, mark, user name and images.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class CommentBean {
    public static class Comment {
        private String comment_desc, create_time, header_img, mark, username;
        /**
         * A list of image strings, null when no list is set.
         */
        private List<String> img;
        /**
         * reply has the same Comment type, so a reply can itself hold a reply, and the chain ends
         * at a null reply.
         */
        private Comment reply;
        public String getComment_desc() { return comment_desc; }
        public String getCreate_time() { return create_time; }
        public String getHeader_img() { return header_img; }
        public String getMark() { return mark; }
        public String getUsername() { return username; }
        public List<String> getImg() { return img; }
        public Comment getReply() { return reply; }
    }
}

/*
 * Wraps CommentsBean, which holds one comment on a post: id, content, image, time, type, user id
 * and two user names.
 */
package tts.project.zbaz.bean;

public class DynamicDetailsBean {
    public static class CommentsBean {
        /**
         * username and username2 are two separate names on one comment; both are read-only.
         */
        private String activity_comments_id, content, img, times, type, user_id, username, username2;
        public String getActivity_comments_id() { return activity_comments_id; }
        public String getContent() { return content; }
        public String getImg() { return img; }
        public String getTimes() { return times; }
        public String getType() { return type; }
        public String getUser_id() { return user_id; }
        public String getUsername() { return username; }
        public String getUsername2() { return username2; }
    }
}

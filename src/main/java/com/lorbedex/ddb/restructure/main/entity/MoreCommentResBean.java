/*
 * Holds one comment and the list of comments under it as a Serializable tree. The outer bean,
 * CommentBean and MoreCommentBean all implement Serializable, which Java serialization requires of
 * every object reachable from the outer one, so any nested type added here must do the same. No
 * serialVersionUID is declared, so the JVM derives one from each class's shape. Any field change
 * then makes earlier serialized forms unreadable.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;
import java.util.List;

public class MoreCommentResBean implements Serializable {
    private CommentBean comment;
    /**
     * When the bean is written, the list object must be serializable too. A List implementation
     * that is not serializable fails the write with NotSerializableException.
     */
    private List<MoreCommentBean> more_comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public List<MoreCommentBean> getMore_comment() {
        return more_comment;
    }

    public void setMore_comment(List<MoreCommentBean> more_comment) {
        this.more_comment = more_comment;
    }

    /**
     * The main comment. like_num and reply_num are strings, so changing a count means parsing the
     * text, adding to it and writing it back.
     */
    public static class CommentBean implements Serializable {
        private String addtime;
        private String content;
        private String headimg;
        private String id;
        /**
         * An int flag that reads 0 when unset.
         */
        private int is_dz;
        private String like_num;
        private String name;
        private String reply_num;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_dz() {
            return is_dz;
        }

        public void setIs_dz(int is_dz) {
            this.is_dz = is_dz;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }
    }

    /**
     * One comment in the list. Beyond the main comment's fields it adds b_name, uid, y_content and
     * the is_attacher and is_reply flags, and it drops reply_num.
     */
    public static class MoreCommentBean implements Serializable {
        private String addtime;
        private String b_name;
        private String content;
        private String headimg;
        private String id;
        /**
         * is_attacher, is_dz and is_reply are raw ints whose values this class gives no meaning
         * to, and each reads 0 when unset.
         */
        private int is_attacher;
        private int is_dz;
        private int is_reply;
        private String like_num;
        private String name;
        /**
         * Kept as a string, like id.
         */
        private String uid;
        private String y_content;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getB_name() {
            return b_name;
        }

        public void setB_name(String b_name) {
            this.b_name = b_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_attacher() {
            return is_attacher;
        }

        public void setIs_attacher(int is_attacher) {
            this.is_attacher = is_attacher;
        }

        public int getIs_dz() {
            return is_dz;
        }

        public void setIs_dz(int is_dz) {
            this.is_dz = is_dz;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(int is_reply) {
            this.is_reply = is_reply;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getY_content() {
            return y_content;
        }

        public void setY_content(String y_content) {
            this.y_content = y_content;
        }
    }
}

/*
 * Holds one comment with its author's name, avatar, time and counters, plus a list of
 * AuthorCommentBean replies that carry the same fields and a uid. Both levels are flat getter and
 * setter holders; is_dz is an int flag while like_num and reply_num stay strings, so a view that
 * changes a count has to parse and rewrite the string itself.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class NewsPlBean {
    private String addtime;
    /**
     * May be null when the key is absent, so callers check it before reading its size.
     */
    private List<AuthorCommentBean> author_comment;
    private String content;
    private String headimg;
    private String id;
    /**
     * An int that is 0 when unset; like_num beside it is text, so toggling this does not change
     * that count.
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

    public List<AuthorCommentBean> getAuthor_comment() {
        return author_comment;
    }

    public void setAuthor_comment(List<AuthorCommentBean> author_comment) {
        this.author_comment = author_comment;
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

    /**
     * One reply under a comment: the outer fields again plus uid, with no reply_num and no nested
     * list, so replies go only one level deep.
     */
    public static class AuthorCommentBean {
        private String addtime;
        private String content;
        private String headimg;
        private String id;
        /**
         * Same int flag as the outer is_dz, kept per reply so each can be toggled on its own.
         */
        private int is_dz;
        private String like_num;
        private String name;
        private String uid;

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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}

/*
 * Holds one comment as a wrapper whose comment field carries the comment text and a num value,
 * both as strings.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class SeeCommentBean {
    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public static class CommentBean {
        private String content;
        /**
         * num is text, not a number; code that counts with it has to parse it first.
         */
        private String num;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}

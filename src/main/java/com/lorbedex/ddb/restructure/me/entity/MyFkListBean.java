/*
 * Holds one record of addtime, content and feedback_jl_id, all strings; addtime is kept as text,
 * so any ordering or date math must parse it first.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyFkListBean {
    private String addtime;
    private String content;
    private String feedback_jl_id;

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

    public String getFeedback_jl_id() {
        return feedback_jl_id;
    }

    public void setFeedback_jl_id(String feedback_jl_id) {
        this.feedback_jl_id = feedback_jl_id;
    }
}

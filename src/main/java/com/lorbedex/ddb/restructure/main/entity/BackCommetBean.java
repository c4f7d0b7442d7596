/*
 * Wraps a serializable list of MoreCommentResBean.MoreCommentBean entries. The field has package
 * access, so code in this package can reach it directly.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;
import java.util.List;

public class BackCommetBean implements Serializable {
    List<MoreCommentResBean.MoreCommentBean> list;

    public List<MoreCommentResBean.MoreCommentBean> getList() {
        return list;
    }

    public void setList(List<MoreCommentResBean.MoreCommentBean> list) {
        this.list = list;
    }
}

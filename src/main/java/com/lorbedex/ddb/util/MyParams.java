/*
 * RequestParams subclass for xUtils HTTP calls. Its helpers copy manual identifiers, entity
 * key-value pairs and stored user or session values into query-string or body parameters. Each
 * helper only appends, so callers pick query or body helpers to suit the request and can call
 * several on one instance.
 */
package com.lorbedex.ddb.util;

import com.lorbedex.ddb.base.BaseEntity;
import com.lorbedex.ddb.config.AppConfig;
import com.lorbedex.ddb.ui.record.entity.UniqueId;

import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ParamsBuilder;
import org.xutils.x;

/**
 * 封装XUtils3的参数
 */
public class MyParams extends RequestParams {

    public MyParams() {
    }

    public MyParams(String uri) {
        super(uri);
    }

    public MyParams(String uri, ParamsBuilder builder, String[] signs, String[] cacheKeys) {
        super(uri, builder, signs, cacheKeys);
    }

    /**
     * 为查询手册构造参数
     *
     * @param uniqueId
     */
    public void buildGetUniqueId(UniqueId uniqueId) {
        // The three UniqueId getters go into the query string under the names that
        // buildPostUniqueId sends in the body.
        addQueryStringParameter("manual_id", uniqueId.getManualId());
        addQueryStringParameter("type", uniqueId.getType());
        addQueryStringParameter("tag", uniqueId.getTag());
    }

    /**
     * 为编辑手册构造参数
     *
     * @param manualId
     * @param type
     * @param tag
     */
    public void buildPostParams(String manualId, String type, String tag) {
        // unique_id is derived by AppConfig.getuniqueId from the same three values, which are also
        // sent separately.
        addBodyParameter("unique_id", AppConfig.getuniqueId(manualId, type, tag));
        addBodyParameter("manual_id", manualId);
        addBodyParameter("type", type);
        addBodyParameter("tag", tag);
    }

    /**
     * 根据UniqueId 创建post参数
     *
     * @param uniqueId
     */
    public void buildPostUniqueId(UniqueId uniqueId) {
        addBodyParameter("manual_id", uniqueId.getManualId());
        addBodyParameter("type", uniqueId.getType());
        addBodyParameter("tag", uniqueId.getTag());
    }


    /**
     * 将应用类的内容创建到 RequestParams(Post)
     *
     * @param entity
     */
    public void addPostParamsForEntity(BaseEntity entity) {
        addBodyKeyValueList(entity.getKeyValue());
    }

    /**
     * 根据一组键值对构建 BODY 参数
     *
     * @param params
     */
    public void addBodyKeyValueList(List<KeyValue> params) {
        // Keys are added in list order, and every value is turned into a string with getValueStr.
        for (int i = 0; i < params.size(); i++) {
            addBodyParameter(params.get(i).key, params.get(i).getValueStr()); //转换成字符串传递
        }
    }

    /**
     * 根据一组键值对构建 QueryString参数
     *
     * @param params
     */
    public void addQueryKeyValueList(List<KeyValue> params) {
        for (int i = 0; i < params.size(); i++) {
            addQueryStringParameter(params.get(i).key, params.get(i).getValueStr()); //转换成字符串传递
        }
    }

    /**
     * 创建用户标识参数
     */
    public void builUserId() {
        // Reads the "user" preference, defaulting to "", so the parameter is sent even when
        // nothing is stored.
        addBodyParameter("user", SharedPreferenceHelper.getString(x.app(), "user", ""));
    }

    public void buildSidPost() {
        addBodyParameter("sid", SharedPreferenceHelper.getsId(x.app()));
    }
}

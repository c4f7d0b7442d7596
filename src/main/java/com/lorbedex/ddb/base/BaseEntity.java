/*
 * Serves as a base for request and response models: as an xUtils ResponseParser it turns response
 * JSON into a Result through Gson, and its instance methods turn a subclass's own fields into JSON
 * text or into key/value pairs for request parameters.
 */
package com.lorbedex.ddb.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.Inspct;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class BaseEntity implements ResponseParser {
    private String Tag="BaseEntity";
    /**
     * Returns the generic Type for Inspct, for callers that hand it to Gson.
     */
    public static Type getClassType(){
        return new TypeToken<Inspct>() {}.getType();
    }

    @Override
    public void checkResponse(UriRequest uriRequest) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        // The value is assigned to Result, so resultType must be Result or a subtype or a
        // ClassCastException is thrown.
        Result result1 = new Gson().fromJson(result, resultType);
        if( 200 == result1.getCode()){
            if (result1.getCode() == 0) {
                return new Gson().fromJson(result, resultType);
            }
        }
        return result1;
    }
    //转换成对应EntityData的jsonData
    public String getJsonData(){
        return new Gson().toJson(this);
    }
    /**
     * Gson writes the fields, so null fields are left out by default; each value is read with
     * getString, so numbers and nested objects come back as text. On a JSON error, the pairs
     * gathered so far are returned.
     */
    public List<KeyValue> getKeyValue(){
        List<KeyValue> valueList = new ArrayList<>();
        String jsonDate = new Gson().toJson(this);
        JSONObject object;
        try {
            object= new JSONObject(jsonDate);
            Iterator<String> keys = object.keys();
            while(keys.hasNext()){
                String key = keys.next();
                String value = object.getString(key);
                valueList.add(new KeyValue(key,value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueList;
    }

}

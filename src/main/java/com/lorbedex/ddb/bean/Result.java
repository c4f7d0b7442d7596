/*
 * Wraps a reply as a code, a message and a typed result. The @HttpResponse annotation names
 * BaseEntity as the parser xUtils uses to fill it.
 */
package com.lorbedex.ddb.bean;

import com.lorbedex.ddb.base.BaseEntity;

import org.xutils.http.annotation.HttpResponse;

import java.io.Serializable;

/**
 * The reply envelope {"code":..,"message":"..","result":..}. xUtils parses replies into it through
 * BaseEntity (Gson). code 0 is success for the app's own services, 200 for the handbook forms
 * (config/API).
 */
@HttpResponse(parser = BaseEntity.class)
public class Result<T> implements Serializable {
    /**
     * An int, so it stays 0 when never set.
     */
    private int code;
    private String message;
    /**
     * Serializable only holds for the whole object if the value stored here is Serializable too.
     * Otherwise writing it throws NotSerializableException.
     */
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result part prints through its own toString.
        return "Result{code=" + code + ", message='" + message + "', result=" + result + "}";
    }
}

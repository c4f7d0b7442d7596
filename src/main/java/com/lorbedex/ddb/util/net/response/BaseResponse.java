/*
 * Holds one server reply as a generic, serializable bean: an integer status code, a text message
 * and a payload of type T. Each part is read and written through plain getters and setters, with
 * no checks.
 */
package com.lorbedex.ddb.util.net.response;

import java.io.Serializable;

/**
 * The reply envelope {"code":0,"message":"...","result":...} as HttpHelper.sendAsync and
 * HttpHelper.downloadFile hand it to their listeners. code 0 means success.
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private String message;
    /**
     * The payload type differs from call to call; it stays null until setResult fills it.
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
}

/*
 * Generic reply envelope holding a code, a message and a payload of type T. It has no setters, so
 * a reflective JSON converter fills the fields.
 */
package com.fenmevan.httplibrary;

/**
 * Server reply: {"code":200,"msg":"ok","data":{...}}; 200 means success.
 */
public class QdResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

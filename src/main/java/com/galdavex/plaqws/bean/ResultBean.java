/*
 * Immutable holder for the message text taken from a backend answer.
 */
package com.galdavex.plaqws.bean;

public class ResultBean {
    private final String msg;

    public ResultBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

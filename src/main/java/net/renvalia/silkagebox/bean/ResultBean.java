/*
 * Read-only pair of a numeric code and a data string; left unfilled, code is 0 and data is null.
 */
package net.renvalia.silkagebox.bean;

/**
 * 服务端返回结果
 */
public class ResultBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

/*
 * Holds a result code and message, both final and either possibly null.
 */
package com.ixvelia.bridge;

public class ResultInfo {

    public final Integer code;
    public final String msg;

    public ResultInfo(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

}

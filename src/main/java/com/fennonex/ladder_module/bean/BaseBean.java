/*
 * Holds the status fields shared by server responses: a numeric return code, a message and a
 * PHPSESSID session value. Until set, they hold -1 and the literal text "null", not a null
 * reference.
 */
package com.fennonex.ladder_module.bean;

public class BaseBean {
    private int returnCode = -1;
    private String returnMsg = "null";
    private String PHPSESSID = "null";

    public final String getPHPSESSID() {
        return this.PHPSESSID;
    }

    public final int getReturnCode() {
        return this.returnCode;
    }

    public final String getReturnMsg() {
        return this.returnMsg;
    }

    public final void setPHPSESSID(String pHPSESSID) {
        this.PHPSESSID = pHPSESSID;
    }

    public final void setReturnCode(int i) {
        this.returnCode = i;
    }

    public final void setReturnMsg(String str) {
        this.returnMsg = str;
    }
}

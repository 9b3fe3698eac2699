/*
 * Holds the parameters for one request: the URL, access code, client version, time of last action,
 * operation name and data to send. The getters turn a missing access code or timestamp into text,
 * and the setter turns empty data into an empty object.
 */
package com.norlanix;

public class RequestParams {
    private String URL;
    private String AccessCode="";
    private String ClientVer;
    private String DateTimeLastAction="";
    private String Operation;
    private String SendData;

    public String getURL() {
        return URL;
    }

    public String getAccessCode() {
        // A null or empty code returns the literal text "null", so callers never get an empty or
        // null value; the timestamp getter below follows the same rule.
        if (AccessCode==null || AccessCode.isEmpty())  return "null";
        else return AccessCode;
    }

    public String getClientVer() {
        return ClientVer;
    }

    public String getDateTimeLastAction() {
        if (DateTimeLastAction==null || DateTimeLastAction.isEmpty())  return "null";
        else return DateTimeLastAction;
    }

    public String getOperation() {
        return Operation;
    }

    public String getSendData() {
        return SendData;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setAccessCode(String accessCode) {
        AccessCode = accessCode;
    }

    public void setClientVer(String clientVer) {
        ClientVer = clientVer;
    }

    public void setDateTimeLastAction(String dateTime) {
        DateTimeLastAction=dateTime;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    public void setSendData(String sendData) {
        // Empty data becomes the empty JSON object {}, while a null argument throws
        // NullPointerException.
        if (sendData.isEmpty())
            SendData="{}";
        else
            SendData = sendData;
    }
}

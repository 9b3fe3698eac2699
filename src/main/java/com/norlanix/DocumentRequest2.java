/*
 * Holds the parameters of a document query; the four shorter constructors fill in defaults and
 * delegate to the full one, which stores every argument.
 */
package com.norlanix;

import java.util.List;

public class DocumentRequest2 {
    String ZoneBarcode;
    Integer DocNumber;
    String Counterpart_ID;
    String Operation_ID;
    String Operation;
    List<String> docUidList;
    boolean paused;
    String uidPortionTask;
    Boolean OnlyAssigned;

    /**
     * docUidList defaults to null and uidPortionTask to an empty string.
     */
    public DocumentRequest2(Integer num, String str, String str2, String str3, String str4, Boolean bool, boolean z) {
        this(num, str, str2, str3, str4, bool, null, Boolean.valueOf(z), "");
    }

    public DocumentRequest2(Integer num, String str, String str2, String str3, String str4, Boolean bool, List<String> list, boolean z) {
        this(num, str, str2, str3, str4, bool, list, Boolean.valueOf(z), "");
    }

    /**
     * Like the first constructor, but with a caller-given uidPortionTask.
     */
    public DocumentRequest2(Integer num, String str, String str2, String str3, String str4, Boolean bool, boolean z, String str5) {
        this(num, str, str2, str3, str4, bool, null, Boolean.valueOf(z), str5);
    }

    /**
     * Leaves DocNumber null and passes the UID list instead.
     */
    public DocumentRequest2(List<String> list, String str, String str2, String str3, String str4, Boolean bool, boolean z) {
        this(null, str, str2, str3, str4, bool, list, Boolean.valueOf(z), "");
    }

    /**
     * Argument order differs from field order: str is ZoneBarcode, str2 Operation, str3
     * Operation_ID, str4 Counterpart_ID; a null bool2 throws NullPointerException on unboxing.
     */
    public DocumentRequest2(Integer num, String str, String str2, String str3, String str4, Boolean bool, List<String> list, Boolean bool2, String str5) {
        this.ZoneBarcode = str;
        this.DocNumber = num;
        this.Operation = str2;
        this.OnlyAssigned = bool;
        this.Operation_ID = str3;
        this.Counterpart_ID = str4;
        this.docUidList = list;
        this.paused = bool2.booleanValue();
        this.uidPortionTask = str5;
    }
}

/*
 * Pairs a UserInfo, in the resourse field, with a list of record UIDs, both stored by reference.
 */
package com.norlanix;

import java.util.List;

public class ResourceWithRecordUids {
    public UserInfo resourse;
    public List<String> arrayRecordUID;

    public ResourceWithRecordUids(UserInfo resourceInfo, List<String> list) {
        this.resourse = resourceInfo;
        this.arrayRecordUID = list;
    }
}

/*
 * Describes an operation by its names, id, line count and flags, and picks out the documents that
 * belong to it. A document belongs when its operation and operation_id strings equal this object's
 * and its portable container flag matches. filterDocData collects those documents in a TreeSet, so
 * they come back in OperationDocument's natural order, and documents that compare equal are kept
 * only once. getPrioritiesCount applies the same test and returns the distinct priorities in
 * ascending order.
 */
package com.norlanix;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class OperationInfo {
    public String operation;
    public String operation_name;
    public String operation_id;
    /**
     * Number Of Lines
     */
    public String line_count;

    public boolean is_portable_container;
    public boolean form_synetor;
    public boolean paused;
    public boolean deny_choose_doc;

    public boolean only_by_doc;

    public List<OperationDocument> filterDocData(OperationDocument[] source){
        // TreeSet needs OperationDocument to be comparable; if it is not, the first add throws
        // ClassCastException.
        TreeSet<OperationDocument> docData=new TreeSet<>();
        for (OperationDocument data:source){
            // Each document's operation and operation_id are dereferenced, so a null in either
            // throws, while a null field on this object just gives no match.
            if (data.operation.equals(operation) && data.operation_id.equals(operation_id)
                    && data.is_portable_container==is_portable_container) docData.add(data);
        }
        return new ArrayList<OperationDocument>(docData);
    }

    public Set<Integer> getPrioritiesCount(OperationDocument[] source){
        TreeSet<Integer> priorityList=new TreeSet<>();
        for (OperationDocument data:source){
            if (data.operation.equals(operation) && data.operation_id.equals(operation_id)
                    && data.is_portable_container==is_portable_container) priorityList.add(data.priority);
        }
       // The set of priorities itself is returned, and its size gives how many distinct priorities
       // there are.
       return priorityList;
    }

    public OperationInfo(){

    }

    /**
     * line_count stays null and is_portable_container stays false unless they are set later.
     */
    public OperationInfo(String operationName, String aliaseName, String operationId,
                         boolean isFormSyneTor, boolean isPaused) {
        this.operation = operationName;
        this.operation_name = aliaseName;
        this.operation_id = operationId;
        form_synetor=isFormSyneTor;
        paused=isPaused;
    }

    @Override
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (obj==null || getClass()!=obj.getClass()) return false;
        OperationInfo that=(OperationInfo)obj;
        // All four string fields must be non-null here. form_synetor, paused, deny_choose_doc
        // and only_by_doc are ignored, both here and in hashCode.
        return operation.equals(that.operation) && operation_name.equals(that.operation_name)
                && operation_id.equals(that.operation_id)
                && line_count.equals(that.line_count) && is_portable_container==that.is_portable_container;
    }
    @Override
    public int hashCode() {
        // The hash uses the same five fields as equals, so equal objects hash alike.
        return Objects.hash(operation,operation_name,operation_id,line_count,is_portable_container);
    }
}

/*
 * Immutable record of a reported problem on a document line. It carries the document and line ids,
 * the operation, a record id, the problem type, a quantity, an operation hash, settings and a
 * free-text comment. Fields are package-private and set only by the constructor.
 */
package com.norlanix;

public class ProblemRecord {
    final String DocUID;
    final String DocLineUID;
    final String Operation;
    final String RecordUID;
    final String ProblemType;
    final Double Qty;
    final String   OperationHash;
    final OperationSetting setting_PS;
    final String comment;

    public ProblemRecord(String DocUID,String DocLineUID,String Operation,String RecordUID,String ProblemType
            ,Double Qty,String   OperationHash,OperationSetting setting_PS, String comment){
        this.DocUID=DocUID;
        this.DocLineUID=DocLineUID;
        this.Operation=Operation;
        this.RecordUID=RecordUID;
        this.ProblemType=ProblemType;
        this.Qty=Qty;
        this.OperationHash=OperationHash;
        this.setting_PS=setting_PS;
        this.comment = comment;
    }
}

package com.norlanix;

/**
 * Holds one operation string. The field is package-private, so only classes in com.norlanix read
 * it.
 */
public class OperationHolder {

    String  operation;

    public OperationHolder(String operation){this.operation = operation;};
}

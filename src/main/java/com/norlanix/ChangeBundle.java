/*
 * Pairs an array of portion task changes with an array of document descriptions.
 */
package com.norlanix;

public class ChangeBundle {
    public PortionTaskChange[] portionTaskChange;
    public DocumentItem[] documentsDescription;
}

package com.norlanix;

public class ChangeBundle {
    public PortionTaskChange[] portionTaskChange;
    public DocumentDescription[] documentsDescription;
}

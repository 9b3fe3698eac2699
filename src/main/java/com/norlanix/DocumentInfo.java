package com.norlanix;

/**
 * Идентификация документа
 */
public class DocumentInfo {
    /**
     * Идентификатор документа
     */
    public String DocUID;
}

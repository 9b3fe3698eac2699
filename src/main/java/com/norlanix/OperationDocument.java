/*
 * Data record for one operation document, displayed through its doc_view text. equals and hashCode
 * use the same eight fields (operation, operation_id, doc_number, counterpart_id,
 * is_portable_container, priority, line_count and doc_uid), so they agree with each other.
 * carrier, counterpart, date, paused and use play no part in identity. Ordering compares hash
 * codes, so sorted order follows hash values rather than any single field.
 */
package com.norlanix;

import java.time.LocalDateTime;
import java.util.Objects;

public class OperationDocument implements Comparable {
    public PriorityName carrier;
    public String counterpart;
    public String counterpart_id;
    public LocalDateTime date;
    public int doc_number;
    public String doc_uid;
    public String doc_view;
    public boolean is_portable_container;
    public int line_count;
    public String operation;
    public String operation_id;
    public boolean paused;
    public int priority;
    public String use;


    @Override
    public int compareTo(Object other) {
        // The raw Comparable entry point casts and delegates to the typed overload. A
        // non-OperationDocument argument throws ClassCastException.
        return this.compareTo((OperationDocument)other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null) {
            if (this.getClass() != o.getClass()) {
                return false;
            } else {
                OperationDocument that = (OperationDocument)o;
                // equals is called on this object's string fields, so operation, operation_id,
                // counterpart_id and doc_uid must not be null here.
                if (!this.operation.equals(that.operation)) {
                    return false;
                } else if (!this.operation_id.equals(that.operation_id)) {
                    return false;
                } else if (this.doc_number != that.doc_number) {
                    return false;
                } else if (!this.counterpart_id.equals(that.counterpart_id)) {
                    return false;
                } else if (this.is_portable_container != that.is_portable_container) {
                    return false;
                } else if (this.priority != that.priority) {
                    return false;
                } else if (this.line_count != that.line_count) {
                    return false;
                } else {
                    return this.doc_uid.equals(that.doc_uid);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.operation, this.operation_id, this.doc_number, this.counterpart_id, this.is_portable_container, this.priority, this.line_count, this.doc_uid);
    }

    @Override
    public String toString() {
        // Lists and adapters show doc_view, which is null if it was never set.
        return this.doc_view;
    }

    public int compareTo(OperationDocument other) {
        // Hashes 5 and 9 give a negative result, placing this document first.
        return Integer.compare(this.hashCode(), other.hashCode());
    }
}

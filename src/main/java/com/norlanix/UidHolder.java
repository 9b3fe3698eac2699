/*
 * Wraps one UUID in a private final field set by the constructor.
 */
package com.norlanix;

import java.util.UUID;

public class UidHolder {
    private final UUID uid;

    public UidHolder(UUID uid) {
        this.uid = uid;
    }
}

package com.google.android.gms.internal.clearcut;

/**
 * Stand-in for the settings cache of the Play-services clearcut client (an obfuscated internal
 * class of play-services-clearcut, not served here): d guards the cached value e, and a() drops
 * that value so the next read loads it afresh.
 */
public class b_2 {
    public final Object d = new Object();
    public Object e;

    public static void a(b_2 client) {
        synchronized (client.d) {
            client.e = null;
        }
    }
}

package com.google.android.gms.flags;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for the flag-provider service interface of Play-services flags (play-services-flags,
 * which no registry serves here): the calls a flag binder answers.
 */
public interface IFlagProvider {
    void init(IObjectWrapper context);

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source);

    int getIntFlagValue(String name, int defaultValue, int source);

    long getLongFlagValue(String name, long defaultValue, int source);

    String getStringFlagValue(String name, String defaultValue, int source);
}

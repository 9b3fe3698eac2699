package com.norlanix;

/**
 * Carries a version name string, set once in the constructor.
 */
public class VersionInfo {
    final String versionName;
    public VersionInfo (String versionName){
        this.versionName=versionName;
    }
}

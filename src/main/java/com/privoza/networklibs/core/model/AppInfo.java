/*
 * Read-only from code: there are no setters and no constructor, so the values arrive only through
 * whatever fills the private fields, such as a reflection-based JSON mapper.
 */
package com.privoza.networklibs.core.model;

/**
 * The update server's entry for the app: its newest versionCode, whether the update is forced
 * ("yes"), the update notes in Vietnamese and English, and an optional URL to open instead of the
 * store.
 */
public class AppInfo {
    /**
     * Stays 0 when the answer leaves it out.
     */
    private int versionCode;
    private String forceUpdate;
    private String updateVi;
    private String updateEn;
    private String urlSwitch;

    public int getVersionCode() {
        return versionCode;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateVi() {
        return updateVi;
    }

    public String getUpdateEn() {
        return updateEn;
    }

    public String getUrlSwitch() {
        return urlSwitch;
    }
}

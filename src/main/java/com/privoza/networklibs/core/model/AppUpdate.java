/*
 * Wrapper whose only content is appInfo, which is null until it is filled.
 */
package com.privoza.networklibs.core.model;

/**
 * The update check's answer, cached as JSON under APP_UPDATE.
 */
public class AppUpdate {
    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }
}

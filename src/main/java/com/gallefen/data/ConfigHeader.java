/*
 * version starts null, so UrlUtil.buildQuery leaves it out until a caller sets it.
 */
package com.gallefen.data;

/**
 * Query of the config requests.
 */
public class ConfigHeader {
    public int appId;
    public int platId;
    public String version;

    public ConfigHeader(int appId, int platId) {
        this.appId = appId;
        this.platId = platId;
    }
}

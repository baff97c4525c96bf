/*
 * App id, platform id and secret; the login JSON sends them under "header".
 */
package com.gallefen.data;

public class LoginHeader {
    public int appId;
    public int platId;
    public String secret;

    public LoginHeader(int appId, int platId, String secret) {
        this.appId = appId;
        this.platId = platId;
        this.secret = secret;
    }
}

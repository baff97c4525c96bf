package com.gallefen.data;

/**
 * The login request body: header and body as one JSON object.
 */
public class UrlData {
    public LoginHeader header;
    public LoginBody body;
}

/*
 * Four strings set by the constructor; the login JSON sends them under its "body" key.
 */
package com.gallefen.data;

public class LoginBody {
    public String type;
    public String deviceId;
    public String brand;
    public String model;

    public LoginBody(String type, String deviceId, String brand, String model) {
        this.type = type;
        this.deviceId = deviceId;
        this.brand = brand;
        this.model = model;
    }
}

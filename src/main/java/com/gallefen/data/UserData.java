package com.gallefen.data;

/**
 * The user as the backend's login answer gives it.
 */
public class UserData {
    public String uid;
    public int flag;
    public String prov;
    public String city;
    public String brand;
    public String model;
}

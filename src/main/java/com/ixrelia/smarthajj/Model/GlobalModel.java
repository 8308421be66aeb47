package com.ixrelia.smarthajj.Model;

/**
 * The fields that every reply of the backend carries.
 */
public class GlobalModel {
    public boolean status;
    public String message;
}

package com.ixrelia.smarthajj.Api;

/**
 * Api Callback After Processing
 */
public interface DCallBack {
    /*
     * @param Obj any Object Response [ pass modal ==> casting To your Modal ]
     * @param KeyFrom key like This Method
     * @param status
     * @see DCallBack#Result(Object Obj, String KeyFrom,boolean status)
     */
    void Result(Object Obj, String KeyFrom, boolean status);
}

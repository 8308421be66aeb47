/*
 * Holds storage keys, server addresses and request defaults that the app shares as static fields.
 */
package com.ixrelia.smarthajj.Classes;

public class Constants {


    public static final String KEY_SETTING = "setting";
    public static final String KEY_PRIVACY_POLICY = "privacy";
    public static final String KEY_TERMS = "terms";
    public static final String FAIL = "fail";
    public static String BaseURL = "http://backend.example/";
    /**
     * Computed once when the class loads, so assigning BaseURL afterwards leaves ApiURL unchanged.
     */
    public static String ApiURL = BaseURL + "api/customer/";

    /**
     * These fields are not final; any code can reassign them at runtime, and every later reader
     * sees the new value.
     */
    public static String KEY_USER = "user";
    /**
     * Key for the flag read by UserAuth.isSelLang, while KEY_LANG holds the language string
     * itself.
     */
    public static String KEY_IS_lang = "is_lang";
    public static String KEY_LANG = "lang";
    public static String KEY_PLACE = "place";
    public static String KEY_COUNTRY = "country";
    public static String KEY_ABOUT = "about";
    public static String KEY_COURSE_DATA = "CourseData";
    public static String KEY_DATA = "Data";
    /**
     * Sent as app_store_type by ApiConfig.getAppsApi.
     */
    public static String DEVICE_TYPE = "android";
    public static String LANGUAGE = "ar";
    public static String Currency = "SAR";

    public static int LONG_TIME_OUT = 300;
    public static int FITTER_OFFERS = 1010;
    public static int FITTER_ORDER = 2020;
    public static int FITTER_RESTAURANT = 3030;
    public static int FITTER_PRODUCTS = 4040;
    public static int SHORT_TIME_OUT = 300;


    public static double versionNameDouble = 1.04;
    




}

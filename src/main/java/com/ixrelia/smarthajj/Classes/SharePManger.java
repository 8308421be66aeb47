/*
 * Static wrapper over Hawk storage that saves strings, ints, floats and booleans under a key. It
 * reads them back with a fallback value when the key is absent.
 */
package com.ixrelia.smarthajj.Classes;

import com.orhanobut.hawk.Hawk;

public class SharePManger {


    public static void SetData(String key, String Value) {
        Hawk.put(key, Value);

    }

    public static void SetData(String key, int Value) {
        Hawk.put(key, Value);

    }

    public static void SetData(String key, float Value) {
        Hawk.put(key, Value);

    }

    public static void SetData(String key, boolean Value) {
        Hawk.put(key, Value);

    }

    /**
     * Returns null for a missing key; toString turns any stored type into text, so an int 5 saved
     * with SetData comes back as "5".
     */
    public static String getDataString(String key) {
        String datas = null;
        if (Hawk.contains(key)) {
            datas = Hawk.get(key).toString();
        }
        return datas;
    }
    /**
     * Returns 0 for a missing key; the stored value must be an Integer, or the unboxing cast
     * throws ClassCastException.
     */
    public static int getDataInt(String key) {
        int datas = 0;
        if (Hawk.contains(key)) {
            datas = Hawk.get(key);
        }
        return datas;
    }
    public static float getDataFloat(String key) {
        float datas = 0;
        if (Hawk.contains(key)) {
            datas = Hawk.get(key);
        }
        return datas;
    }
    /**
     * Returns false for a missing key.
     */
    public static boolean getDataBool(String key) {
        boolean res = false;
        if (Hawk.contains(key)) {
             res = Hawk.get(key);
        }
        return res;
    }

    /**
     * Lets the caller pick the fallback; for example, getDataBool(key, true) returns true when
     * nothing is stored.
     */
    public static boolean getDataBool(String key,boolean def) {
        boolean res = def;
        if (Hawk.contains(key)) {
             res = Hawk.get(key);
        }
        return res;
    }


}

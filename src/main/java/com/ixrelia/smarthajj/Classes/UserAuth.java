/*
 * Singleton that exposes the chosen language and whether one has been picked, both kept in
 * persistent storage through SharePManger.
 */
package com.ixrelia.smarthajj.Classes;

import android.content.Context;

import com.google.gson.Gson;

public class UserAuth {
    private static UserAuth instance;
    private static Gson gson;


    /**
     * AppMain calls this from onCreate, and repeated calls keep the existing instance; getInstance
     * returns null until then.
     */
    static void initInstance(Context context) {
        if (instance == null) {
            instance = new UserAuth();

        }
        if (gson == null)
            gson = new Gson();
    }

    public static UserAuth getInstance() {
        return instance;
    }



    public String getLang() {
        return SharePManger.getDataString(Constants.KEY_LANG);
    }

    public void setLang(String lang) {
        SharePManger.SetData(Constants.KEY_LANG, lang);
    }

    public boolean isSelLang() {
        return SharePManger.getDataBool(Constants.KEY_IS_lang,false);
    }

    /**
     * This overload stores the picked flag read by isSelLang, not the language string.
     */
    public void setLang(boolean is_lang) {
        SharePManger.SetData(Constants.KEY_IS_lang, is_lang);
    }


}

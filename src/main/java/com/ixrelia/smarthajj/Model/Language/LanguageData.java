package com.ixrelia.smarthajj.Model.Language;

public class LanguageData {
    public String name;
    /**
     * The language code, such as "ar" or "en".
     */
    public String lang;
}

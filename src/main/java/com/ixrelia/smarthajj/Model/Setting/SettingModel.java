package com.ixrelia.smarthajj.Model.Setting;

import com.ixrelia.smarthajj.Model.GlobalModel;

import java.util.Map;

/**
 * The app's settings by key, such as Constants.KEY_ABOUT.
 */
public class SettingModel extends GlobalModel {
    public Map<String, String> items;
}

/*
 * One app as the backend lists it. It is serializable, so the whole record, screenshots included,
 * can travel in an Intent extra.
 */
package com.ixrelia.smarthajj.Model.Apps;

import java.io.Serializable;
import java.util.List;

public class AppData implements Serializable {
    public int id;
    public String appId;
    public String appName;
    public String iconUrl;
    public String description;
    public String allRating;
    public String androidUrl;
    public List<AppImage> images;
}

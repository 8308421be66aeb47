/*
 * One screenshot of an app; serializable because AppData holds a list of them.
 */
package com.ixrelia.smarthajj.Model.Apps;

import java.io.Serializable;

public class AppImage implements Serializable {
    public String image;
}

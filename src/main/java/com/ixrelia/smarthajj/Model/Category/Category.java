package com.ixrelia.smarthajj.Model.Category;

import java.io.Serializable;

public class Category implements Serializable {
    public int id;
    public String name;
    public String logo;
    /**
     * "1" marks the emergency category, which dials instead of listing apps.
     */
    public String isIt;
}

package com.ixrelia.smarthajj.Model.Apps;

import com.ixrelia.smarthajj.Model.GlobalModel;

import java.util.List;

/**
 * One page of a category's apps; nextPageUrl is null on the last page.
 */
public class AppsModel extends GlobalModel {
    public Items items;

    public static class Items {
        public List<AppData> data;
        public String nextPageUrl;
    }
}

/*
 * Backend reply that holds the category list next to status and message.
 */
package com.ixrelia.smarthajj.Model.Category;

import com.ixrelia.smarthajj.Model.GlobalModel;

import java.util.List;

public class CategoryModel extends GlobalModel {
    public List<Category> items;
}

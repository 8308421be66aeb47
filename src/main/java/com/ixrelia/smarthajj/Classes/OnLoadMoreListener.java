/*
 * Callback interface with a single method that takes no arguments and returns nothing, so it works
 * as a lambda target.
 */
package com.ixrelia.smarthajj.Classes;

public interface OnLoadMoreListener {
    public void onLoadMore();
}

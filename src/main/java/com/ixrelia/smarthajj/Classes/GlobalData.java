/*
 * Static helpers that the screens share: a short toast, a dialer intent, and a single app-wide
 * progress dialog. A static list carries screenshots from one screen to the next. The dialog field
 * is shared by every caller, so each show or hide acts on whichever dialog was opened last, from
 * any activity.
 */
package com.ixrelia.smarthajj.Classes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.ixrelia.smarthajj.Model.Apps.AppImage;

import java.util.List;

public class GlobalData {

    /**
     * Screenshots handed from the details pager to ImageViewActivity.
     */
    public static List<AppImage> appImageList;
    private static ProgressDialog progressDialog;

    public static void Toast(Activity activity, String text) {
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows one blocking progress dialog, or hides the one that is shown.
     */
    public static void progressDialogKH(Activity activity, boolean show) {
        // Any dialog still showing is dismissed first, so two show calls in a row replace the
        // dialog and never stack two. A hide with nothing showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared on every call, so after a hide the field is null.
        progressDialog = null;
        if (show) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public static void callNumber(Activity activity, String number) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

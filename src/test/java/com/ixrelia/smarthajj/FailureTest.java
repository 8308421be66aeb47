/*
 * Tests of how screens behave when something fails. A server refusal, an HTTP error and an
 * unreachable server each lead to a different toast. An app with empty fields opens without an
 * install button. Install falls back to a web store link when nothing handles the market scheme.
 */
package com.ixrelia.smarthajj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrelia.smarthajj.Activity.AppDetailsActivity;
import com.ixrelia.smarthajj.Activity.AppsActivity;
import com.ixrelia.smarthajj.Activity.CategoryActivity;
import com.ixrelia.smarthajj.Activity.LanguageActivity;
import com.ixrelia.smarthajj.Classes.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FailureTest extends Host {

    private static String toast() {
        // The toast only appears after the reply, so the looper runs until one exists.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void failuresShowTheServersMessageTheHttpMessageOrNoInternet() {
        // The backend refuses an unknown category id, and its own message is shown.
        launch(AppsActivity.class, AppsTest.appsOf(999, "Gone"));
        assertEquals("Unknown category", toast());

        ShadowToast.reset();
        // ApiClient reads ApiURL at each call, so a changed path takes effect at once. An unknown
        // path gets the HTTP reason phrase "Not Found".
        Constants.ApiURL = backend.apiUrl().replace("/customer/", "/other/");
        launch(LanguageActivity.class, new Intent());
        assertEquals("Not Found", toast());

        ShadowToast.reset();
        // With the server stopped no reply arrives, so the no-internet text is shown.
        backend.stop();
        CategoryActivity home = launch(CategoryActivity.class, new Intent());
        assertEquals(home.getString(R.string.no_internet), toast());
    }

    @Test
    public void anAppWithEmptyFieldsOpensWithoutInstallButton() {
        // The first app of category 3, "Bus Times", has empty fields; the screen still opens,
        // without an install button.
        RecyclerView list = launch(AppsActivity.class, AppsTest.appsOf(3, "Transport")).findViewById(R.id.appsRv);
        rows(list, R.id.nameTv);
        list.getChildAt(0).performClick();
        AppDetailsActivity screen = launch(AppDetailsActivity.class, nextStarted());
        assertEquals("Bus Times", ((TextView) screen.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.installBtn).getVisibility());
    }

    @Test
    public void installOpensTheStoreLinkWhenNoStoreAppIsThere() {
        String link = "https://play.example/hajjguide";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link gets an activity that resolves it. checkActivities(true) makes
        // starting an intent that nothing resolves throw, so the market intent fails and the app
        // opens the web link instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView list = launch(AppsActivity.class, AppsTest.appsOf(1, "Guides")).findViewById(R.id.appsRv);
        rows(list, R.id.nameTv);
        list.getChildAt(0).performClick();
        Intent details = nextStarted();
        launch(AppDetailsActivity.class, details).findViewById(R.id.installBtn).performClick();
        assertEquals(link, nextStarted().getDataString());
    }
}

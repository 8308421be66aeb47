/*
 * Robolectric tests of the apps list and the app details screen, run against the local backend.
 * They launch AppsActivity with a Category extra and check its rows, the paging with a loading
 * row, and one category's report bar. They then follow a tap into AppDetailsActivity to check its
 * texts, rating, slideshow and install button, and the screenshot viewer. The Host helpers run the
 * main looper until the replies arrive.
 */
package com.ixrelia.smarthajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixrelia.smarthajj.Activity.AppDetailsActivity;
import com.ixrelia.smarthajj.Activity.AppsActivity;
import com.ixrelia.smarthajj.Activity.ImageViewActivity;
import com.ixrelia.smarthajj.Model.Apps.AppData;
import com.ixrelia.smarthajj.Model.Category.Category;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppsTest extends Host {

    /**
     * Builds the extra that AppsActivity reads. Only id and name are set; the id selects which
     * stub category the backend serves.
     */
    static Intent appsOf(int id, String name) {
        Category category = new Category();
        category.id = id;
        category.name = name;
        return new Intent().putExtra("catObj", category);
    }

    /**
     * Opens the Guides category and taps its first app, as the user reaches the details screen.
     */
    private Intent firstAppDetails() {
        RecyclerView list = launch(AppsActivity.class, appsOf(1, "Guides")).findViewById(R.id.appsRv);
        // Waits for the adapter and lays out the list, so child 0 exists before the click.
        rows(list, R.id.nameTv);
        list.getChildAt(0).performClick();
        // Returns the Intent that the tap started without launching it, so each test decides how
        // to open the details screen.
        return nextStarted();
    }

    private static void tick(long millis) {
        // Moves the main looper's clock forward and runs whatever falls due, such as one 3000 ms
        // slideshow step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void listsTheCategorysAppsUnderItsTitle() {
        // Category 1 hides the report bar. Category 20 shows it, and a tap on it dials.
        assertEquals(View.GONE, launch(AppsActivity.class, appsOf(1, "Guides")).findViewById(R.id.reportLy).getVisibility());
        AppsActivity report = launch(AppsActivity.class, appsOf(20, "Report"));
        assertEquals("Report", report.getTitle());
        assertEquals(Arrays.asList("Lost and Found"), rows(report.findViewById(R.id.appsRv), R.id.nameTv));
        assertEquals(View.VISIBLE, report.findViewById(R.id.reportLy).getVisibility());
        report.findViewById(R.id.reportLy).performClick();
        assertEquals("tel:911", nextStarted().getDataString());
    }

    @Test
    public void refreshingLoadsPageOneAndScrollingAppendsTheNextPage() {
        AppsActivity screen = launch(AppsActivity.class, appsOf(1, "Guides"));
        RecyclerView list = screen.findViewById(R.id.appsRv);
        // Waits until page one's three apps and the next page's app (view type 0, not the loading
        // row) are in place, so the refresh starts from a settled list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getAdapter().getItemViewType(3) == 0);
        // After a refresh the new adapter holds page one until the list is laid out again.
        RecyclerView.Adapter<?> before = list.getAdapter();
        refresh(screen.findViewById(R.id.swipeRefresh));
        // The refresh puts in a new adapter instead of clearing the old one.
        waitFor(() -> list.getAdapter() != before);
        List<String> changes = new ArrayList<>();
        // Registered before the next layout, so it records every insert and removal that fetching
        // page two makes.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                changes.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                changes.add("-" + start + "," + count);
            }
        });
        // Only page one is shown. The next waits see the loading row appended at position 3, then
        // replaced by page two's app.
        assertEquals(Arrays.asList("Hajj Guide", "Umrah Steps", "Duas"), rows(list, R.id.nameTv));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(1, list.getAdapter().getItemViewType(3)); // the loading row
        waitFor(() -> list.getAdapter().getItemViewType(3) == 0);
        // Trace: the loading row is inserted at 3 and removed at 3, then the single app of the
        // next page is inserted at 3.
        assertEquals(Arrays.asList("+3,1", "-3,1", "+3,1"), changes);
        assertEquals(Arrays.asList("Hajj Guide", "Umrah Steps", "Duas", "Qibla"), rows(list, R.id.nameTv));
    }

    @Test
    public void detailsShowTheAppWithAnAdvancingSlideshow() {
        Intent details = firstAppDetails();
        assertEquals("Hajj Guide", ((AppData) details.getSerializableExtra("appObj")).appName);
        ActivityController<AppDetailsActivity> controller = Robolectric.buildActivity(AppDetailsActivity.class, details).setup();
        AppDetailsActivity screen = controller.get();
        assertEquals("Hajj Guide", ((TextView) screen.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("Step by step rites of Hajj.", ((TextView) screen.findViewById(R.id.desTv)).getText().toString());
        // The rating bar and the bracketed total both show 4.5.
        assertEquals(4.5f, ((ScaleRatingBar) screen.findViewById(R.id.rate)).getRating(), 0);
        assertEquals("(4.5)", ((TextView) screen.findViewById(R.id.totalTv)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // With three screenshots the pager moves one page every 3000 ms and wraps from the last
        // page back to 0.
        int[] pages = {1, 2, 0};
        for (int page : pages) {
            tick(3000);
            assertEquals(page, pager.getCurrentItem());
        }
        // Once the screen is paused the slideshow stops, so another 3000 ms leaves the pager at 0.
        controller.pause();
        tick(3000);
        assertEquals(0, pager.getCurrentItem());
        screen.findViewById(R.id.backImg).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void installReportsTheDownloadThenOpensTheStore() {
        AppDetailsActivity screen = launch(AppDetailsActivity.class, firstAppDetails());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.installBtn).getVisibility());
        screen.findViewById(R.id.installBtn).performClick();
        // The click opens the store through the market scheme with the app's package id.
        assertEquals("market://details?id=org.example.hajjguide", nextStarted().getDataString());
        // The download report reaches the backend after the click returns, so the test waits for
        // the backend to count it.
        waitFor(() -> backend.downloads(101, 1) == 1);
    }

    @Test
    public void tappingAScreenshotOpensTheViewerAtIt() {
        ViewPager pager = launch(AppDetailsActivity.class, firstAppDetails()).findViewById(R.id.viewPager);
        // Layout makes the pager create its page views; child 1 is the second screenshot.
        layout(pager);
        pager.getChildAt(1).performClick();
        Intent viewer = nextStarted();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The tapped index travels as "pos", and the viewer opens at that page, with PhotoView
        // pages that can be zoomed.
        assertEquals(1, viewer.getIntExtra("pos", -1));
        ViewPager pages = launch(ImageViewActivity.class, viewer).findViewById(R.id.viewPager);
        layout(pages);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(pages.getChildAt(0) instanceof PhotoView);
    }
}

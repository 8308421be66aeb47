/*
 * Tests of the home screen. They check the category grid from the backend and pull to refresh, and
 * the toolbar button that switches between list and grid. They also cover the menu entries for the
 * language and about screens, and a tap on a category, which either dials or opens AppsActivity
 * with the Category as "catObj".
 */
package com.ixrelia.smarthajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixrelia.smarthajj.Activity.AboutUsActivity;
import com.ixrelia.smarthajj.Activity.AppsActivity;
import com.ixrelia.smarthajj.Activity.CategoryActivity;
import com.ixrelia.smarthajj.Activity.LanguageActivity;
import com.ixrelia.smarthajj.Model.Category.Category;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class CategoryTest extends Host {

    private CategoryActivity home() {
        // Launched without an Intent, as the launcher starts it.
        return Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    @Test
    public void loadsCategoriesIntoATwoColumnGridAndRefreshes() {
        CategoryActivity screen = home();
        RecyclerView grid = screen.findViewById(R.id.catRv);
        // Four categories in the order the backend returns them, two to a row.
        assertEquals(Arrays.asList("Guides", "Emergency", "Report", "Transport"), rows(grid, R.id.nameTv));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // One decoration, the item offset.
        assertEquals(1, grid.getItemDecorationCount());
        RecyclerView.Adapter<?> first = grid.getAdapter();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        refresh(swipe);
        // The refresh swaps in a new adapter, and the spinner is off once it lands.
        waitFor(() -> grid.getAdapter() != first);
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void navigationIconTogglesListAndGrid() {
        CategoryActivity screen = home();
        RecyclerView grid = screen.findViewById(R.id.catRv);
        rows(grid, R.id.nameTv);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        View navigation = null;
        // The navigation button has no id to look up, so it is found by type; the last ImageButton
        // child found is the one taken.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = toolbar.getChildAt(i);
            }
        }
        navigation.performClick();
        // The first tap switches to a linear list and sets the grid icon, so the icon always shows
        // the layout the next tap will give.
        assertTrue(!(grid.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(R.drawable.ic_grid, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        navigation.performClick();
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_list, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        // After two switches there is still one decoration, so switching does not add offsets
        // again.
        assertEquals(1, grid.getItemDecorationCount());
    }

    @Test
    public void menuOpensLanguageAndAboutWhichShowsTheAboutText() {
        CategoryActivity screen = home();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction runs the item's handler as a tap on the menu item would.
        menu.performIdentifierAction(R.id.language, 0);
        assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.performIdentifierAction(R.id.about, 0);
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        TextView text = launch(AboutUsActivity.class, about).findViewById(R.id.aboutTv);
        // The about text arrives after the reply. It is trimmed because the HTML conversion can
        // leave line breaks at the end.
        waitFor(() -> text.length() > 0);
        assertEquals("Smart Hajj gathers the apps that help pilgrims, by category.", text.getText().toString().trim());
    }

    @Test
    public void tappingACategoryDialsOrOpensItsApps() {
        RecyclerView grid = home().findViewById(R.id.catRv);
        rows(grid, R.id.nameTv);
        // Child 1, Emergency, dials a fixed number; child 0, Guides, opens its apps list carrying
        // the tapped Category.
        grid.getChildAt(1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:911", dial.getDataString());
        grid.getChildAt(0).performClick();
        Intent apps = nextStarted();
        assertEquals(AppsActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals("Guides", ((Category) apps.getSerializableExtra("catObj")).name);
    }
}

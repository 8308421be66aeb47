/*
 * Tests of the language screen. They check the list from the backend with the current language
 * ticked, rows in two alternating colours, and text aligned by the language's direction. They also
 * check the Calligraphy font on the button, saving a choice and recreating the screen in it, and
 * continuing to home, which closes this screen.
 */
package com.ixrelia.smarthajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrelia.smarthajj.Activity.CategoryActivity;
import com.ixrelia.smarthajj.Activity.LanguageActivity;
import com.ixrelia.smarthajj.Classes.AppMain;
import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Classes.UserAuth;

import org.junit.Test;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.Arrays;

public class LanguageTest extends Host {

    private static boolean checked(RecyclerView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void listsLanguagesWithArabicCheckedAndSaved() {
        // The application is AppMain, so the app's own start-up ran before the screen was built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppMain);
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // assertSame holds because TypefaceUtils keeps one typeface per path, the same instance
        // Calligraphy gave the button.
        assertSame(TypefaceUtils.load(screen.getAssets(), "fonts/29LT Bukra-Regular.OTF"), ((TextView) screen.findViewById(R.id.continueBtn)).getTypeface());
        // The fetch opens a progress dialog, which is checked as hidden once the list has loaded.
        assertNotNull(ShadowProgressDialog.getLatestDialog());
        RecyclerView list = screen.findViewById(R.id.langRv);
        assertEquals(Arrays.asList("العربية", "English", "فارسی", "اردو"), rows(list, R.id.nameTv));
        assertTrue(checked(list, 0));
        // With nothing saved, Arabic is ticked and saved as "ar".
        assertEquals("ar", UserAuth.getInstance().getLang());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // Rows alternate between two colours, starting with colorRow1 at row 0.
        int[] stripes = {R.color.colorRow1, R.color.colorRow2, R.color.colorRow1};
        for (int i = 0; i < stripes.length; i++) {
            assertEquals(screen.getResources().getColor(stripes[i]), ((ColorDrawable) list.getChildAt(i).getBackground()).getColor());
        }
        // Under Arabic, names sit at the right.
        assertEquals(Gravity.RIGHT, ((TextView) list.getChildAt(1).findViewById(R.id.nameTv)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void tappingARowSavesItAndRecreatesTheScreen() {
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.langRv);
        rows(list, R.id.nameTv);
        // Tapping English saves it and recreates the screen; the controller then holds a new
        // activity, so the test waits until its list is a different view.
        list.getChildAt(1).performClick();
        waitFor(() -> controller.get().findViewById(R.id.langRv) != list);
        assertEquals("en", UserAuth.getInstance().getLang());
        assertEquals("en", Constants.LANGUAGE);
        // The recreated screen's resources use the "en" locale.
        assertEquals("en", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        RecyclerView recreated = controller.get().findViewById(R.id.langRv);
        rows(recreated, R.id.nameTv);
        assertTrue(checked(recreated, 1) && !checked(recreated, 0));
        // Under English, names sit at the left.
        assertEquals(Gravity.LEFT, ((TextView) recreated.getChildAt(1).findViewById(R.id.nameTv)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void continueOpensHomeAndClosesTheLanguageScreen() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        screen.findViewById(R.id.continueBtn).performClick();
        Intent next = nextStarted();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        // Continue starts home and finishes this screen, so back does not return to it.
        assertTrue(screen.isFinishing());
    }
}

/*
 * Tests of helper classes. FragmentUtil is checked for adding a fragment and for replacing one
 * with a back stack and arguments. Values saved through SharePManger and UserAuth are checked to
 * survive a rebuild of Hawk. A new screen is then checked to take on the saved language through
 * BActivity.
 */
package com.ixrelia.smarthajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixrelia.smarthajj.Activity.AboutUsActivity;
import com.ixrelia.smarthajj.Activity.CategoryActivity;
import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Classes.FragmentUtil;
import com.ixrelia.smarthajj.Classes.SharePManger;
import com.ixrelia.smarthajj.Classes.UserAuth;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ClassesTest extends Host {

    @Test
    public void fragmentUtilAddsAndReplacesWithBackStackAndArguments() {
        // AboutUsActivity serves as a host with a support fragment manager; its content view is
        // the container.
        AboutUsActivity screen = launch(AboutUsActivity.class, new Intent());
        FragmentManager fragments = screen.getSupportFragmentManager();
        Fragment first = new Fragment();
        FragmentUtil.addFragment(screen, first, android.R.id.content);
        Fragment second = new Fragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pos", 2);
        FragmentUtil.replaceFragmentWithBackStack(screen, second, android.R.id.content, arguments);
        // Fragment transactions run later, so they are run now, before the checks.
        fragments.executePendingTransactions();
        assertSame(second, fragments.findFragmentById(android.R.id.content));
        assertEquals(2, second.getArguments().getInt("pos"));
        // Popping undoes only the replace, which brings back the first fragment.
        fragments.popBackStackImmediate();
        assertSame(first, fragments.findFragmentById(android.R.id.content));
    }

    @Test
    public void storedValuesOutliveARestartAndTheSavedLanguageApplies() {
        SharePManger.SetData("count", 3);
        SharePManger.SetData("ratio", 1.5f);
        UserAuth.getInstance().setLang("en");
        UserAuth.getInstance().setLang(true);
        // Rebuilding Hawk, as AppMain does at start, shows that the values are read back from
        // storage and not from memory.
        Hawk.init(RuntimeEnvironment.getApplication()).build(); // as AppMain does at the next start
        assertEquals(3, SharePManger.getDataInt("count"));
        assertEquals(1.5f, SharePManger.getDataFloat("ratio"), 0);
        // An int saved under a key reads back as the string "3"; a missing string key gives null;
        // a missing boolean gives the default passed in.
        assertEquals("3", SharePManger.getDataString("count"));
        assertNull(SharePManger.getDataString("missing"));
        assertTrue(SharePManger.getDataBool("missing", true));
        assertTrue(UserAuth.getInstance().isSelLang());
        assertEquals("en", UserAuth.getInstance().getLang());

        CategoryActivity home = launch(CategoryActivity.class, new Intent());
        // Host set the language to "ar"; attachBaseContext replaces it with the saved "en", and
        // the screen's resources use that locale.
        assertEquals("en", Constants.LANGUAGE);
        assertEquals("en", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

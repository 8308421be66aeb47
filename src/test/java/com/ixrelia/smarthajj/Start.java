/*
 * Resolves the app's launcher activity through the package manager, starts it with the inherited
 * launch helper, then prints the screen's title and one line per language row, marked [x] or [ ]
 * by that row's checkbox.
 */
package com.ixrelia.smarthajj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The README's start: opens the launcher activity against the backend and prints what it shows.
 */
public class Start extends Host {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        RecyclerView list = screen.findViewById(R.id.langRv);
        List<String> names = rows(list, R.id.nameTv);
        System.out.println(screen.getTitle());
        for (int i = 0; i < names.size(); i++) {
            // Names and checkboxes are paired by index, so this relies on rows giving names in the
            // order of the list's attached child views.
            CheckBox checked = list.getChildAt(i).findViewById(R.id.checkbox);
            System.out.println((checked.isChecked() ? "[x] " : "[ ] ") + names.get(i));
        }
    }
}

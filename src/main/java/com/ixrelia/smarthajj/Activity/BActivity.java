package com.ixrelia.smarthajj.Activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Classes.LocaleUtils;
import com.ixrelia.smarthajj.Classes.UserAuth;
import com.ixrelia.smarthajj.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every screen: applies the saved language and Calligraphy's fonts to the context, and
 * makes the layout's toolbar, when it has one, the action bar.
 */
public class BActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    /**
     * Set by the first screen of the task.
     */
    protected boolean isMainActivity = false;

    @Override
    protected void attachBaseContext(Context base) {
        String lang = UserAuth.getInstance().getLang();
        if (lang != null && !lang.equals("")) {
            Constants.LANGUAGE = lang;
        }
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleUtils.setLocale(base, Constants.LANGUAGE)));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public Activity getActivity() {
        return this;
    }
}

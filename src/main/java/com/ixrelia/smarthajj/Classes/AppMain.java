/*
 * Application subclass that prepares process-wide services before any activity runs: Hawk storage,
 * the UserAuth singleton and the default Calligraphy font. It also keeps the application context
 * in a static field.
 */
package com.ixrelia.smarthajj.Classes;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.orhanobut.hawk.Hawk;
import com.ixrelia.smarthajj.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppMain extends MultiDexApplication {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Hawk must be initialised before UserAuth or SharePManger read or write anything.
        Hawk.init(this).build();
        UserAuth.initInstance(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/29LT Bukra-Regular.OTF")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
        sContext = getApplicationContext(); // to get context
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}

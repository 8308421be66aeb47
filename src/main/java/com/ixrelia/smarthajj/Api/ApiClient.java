package com.ixrelia.smarthajj.Api;

import android.os.Handler;
import android.os.Looper;

import com.ixrelia.smarthajj.Classes.AppMain;
import com.ixrelia.smarthajj.Classes.Constants;

import java.io.File;
import java.util.concurrent.Executor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind ApiInterface on Constants.ApiURL, read at each call.
 */
public class ApiClient {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * With cache true the client keeps HTTP replies in the app's cache folder.
     */
    public static Retrofit getClient(boolean cache) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (cache) {
            client.cache(new Cache(new File(AppMain.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        return new Retrofit.Builder()
                .baseUrl(Constants.ApiURL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}

/*
 * Wraps each backend endpoint in a method that queues an asynchronous Retrofit call and reports
 * the outcome through the one DCallBack held by the instance. Every public method handles the
 * reply the same way. A 2xx reply with a body is passed on with the body's status flag. A 2xx
 * reply with no body yields null. An HTTP error yields the response message under the key
 * "message". A transport failure yields null under "Faill". Because one callback receives
 * everything, a screen that issues several calls tells their results apart by the key string.
 */
package com.ixrelia.smarthajj.Api;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Model.Apps.AppsModel;
import com.ixrelia.smarthajj.Model.Category.CategoryModel;
import com.ixrelia.smarthajj.Model.GlobalModel;
import com.ixrelia.smarthajj.Model.Language.LanguageModel;
import com.ixrelia.smarthajj.Model.Setting.SettingModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiConfig {
    Activity activity;
    /**
     * Receives every result from this instance; the key argument is the method name for 2xx
     * replies, or "message" or "Faill" on the error paths.
     */
    DCallBack callBack;
    /**
     * Built once per instance from ApiClient, so all calls made through one ApiConfig share the
     * same cache setting.
     */
    ApiInterface apiService;


    /**
     * Use this constructor when the caller needs the results; cache is passed straight to
     * ApiClient.getClient, which decides what it means.
     */
    public ApiConfig(Activity activity, boolean cache, DCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        apiService = ApiClient.getClient(cache).create(ApiInterface.class);
    }

    /**
     * Installs a callback that ignores every result, so calls made through this constructor run
     * only for their effect on the server.
     */
    public ApiConfig(Activity activity, boolean cache) {
        this.activity = activity;
        apiService = ApiClient.getClient(cache).create(ApiInterface.class);
        callBack = new DCallBack() {
            @Override
            public void Result(Object Obj, String KeyFrom, boolean status) {

            }
        };
    }

    /**
     * Returns at once; the outcome arrives later through callBack, never as a return value.
     */
    public void getSupportLanguageApi() {
        Call<LanguageModel> responseCall = apiService.getSupportLanguage();
        responseCall.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(@NonNull Call<LanguageModel> call, @NonNull Response<LanguageModel> response) {
                // isSuccessful is true only for HTTP codes 200 to 299; every other code goes to
                // the else branch below.
                if (response.isSuccessful()) {
                    LanguageModel model = response.body();
                    if (model != null) {
                        // The body's own status field sets the flag, and a body with status false
                        // is still handed over so the caller can read it.
                        if (model.status) {
                            callBack.Result(model, "getSupportLanguageApi", true);
                        } else {
                            callBack.Result(model, "getSupportLanguageApi", false);
                        }
                    } else {
                        // A 2xx reply whose body is empty, such as 204, reaches this branch.
                        callBack.Result(null, "getSupportLanguageApi", false);
                    }
                } else {
                    try {
                        // The error body can be read only once; it is logged here, and the caller
                        // gets only the HTTP reason phrase.
                        Log.v("Log", "Log getSupportLanguageApi " + response.errorBody().string());
                        // On this path Obj is a String rather than a model, and the key is
                        // "message" for every method in this class.
                        callBack.Result(response.message(), "message", false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LanguageModel> call, @NonNull Throwable t) {
                // Network errors, timeouts and body conversion errors arrive here; Obj is null and
                // the key is the same for every method.
                t.printStackTrace();
                callBack.Result(null, "Faill", false);

            }
        });
    }

    /**
     * Same reply handling as getSupportLanguageApi, reporting under the key "getSettingApi".
     */
    public void getSettingApi() {
        Call<SettingModel> responseCall = apiService.getSetting();
        responseCall.enqueue(new Callback<SettingModel>() {
            @Override
            public void onResponse(@NonNull Call<SettingModel> call, @NonNull Response<SettingModel> response) {
                if (response.isSuccessful()) {
                    SettingModel model = response.body();
                    if (model != null) {
                        if (model.status) {
                            callBack.Result(model, "getSettingApi", true);
                        } else {
                            callBack.Result(model, "getSettingApi", false);
                        }
                    } else {
                        callBack.Result(null, "getSettingApi", false);
                    }
                } else {
                    try {
                        Log.v("Log", "Log getSettingApi " + response.errorBody().string());
                        callBack.Result(response.message(), "message", false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SettingModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                callBack.Result(null, "Faill", false);

            }
        });
    }

    /**
     * Same reply handling as getSupportLanguageApi, reporting under the key "getCategoryApi".
     */
    public void getCategoryApi() {
        Call<CategoryModel> responseCall = apiService.getCategory();
        responseCall.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(@NonNull Call<CategoryModel> call, @NonNull Response<CategoryModel> response) {
                if (response.isSuccessful()) {
                    CategoryModel model = response.body();
                    if (model != null) {
                        if (model.status) {
                            callBack.Result(model, "getCategoryApi", true);
                        } else {
                            callBack.Result(model, "getCategoryApi", false);
                        }
                    } else {
                        callBack.Result(null, "getCategoryApi", false);
                    }
                } else {
                    try {
                        Log.v("Log", "Log getCategoryApi " + response.errorBody().string());
                        callBack.Result(response.message(), "message", false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                callBack.Result(null, "Faill", false);

            }
        });
    }

    /**
     * app_id fills the path segment, and device_type is always sent as 1; for example, app_id 42
     * requests download/42/app?device_type=1 relative to the client's base URL.
     */
    public void downloadAppCountApi(int app_id) {
        Call<GlobalModel> responseCall = apiService.downloadAppCount(app_id,1);
        responseCall.enqueue(new Callback<GlobalModel>() {
            @Override
            public void onResponse(@NonNull Call<GlobalModel> call, @NonNull Response<GlobalModel> response) {
                if (response.isSuccessful()) {
                    GlobalModel model = response.body();
                    if (model != null) {
                        if (model.status) {
                            callBack.Result(model, "downloadAppCountApi", true);
                        } else {
                            callBack.Result(model, "downloadAppCountApi", false);
                        }
                    } else {
                        callBack.Result(null, "downloadAppCountApi", false);
                    }
                } else {
                    try {
                        Log.v("Log", "Log downloadAppCountApi " + response.errorBody().string());
                        callBack.Result(response.message(), "message", false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GlobalModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                callBack.Result(null, "Faill", false);

            }
        });
    }

    /**
     * Sends the current value of Constants.DEVICE_TYPE as app_store_type; for example,
     * getAppsApi(2, 5) queries getApps?page=2&category_id=5&app_store_type=android.
     */
    public void getAppsApi(int page, int category_id) {
        Call<AppsModel> responseCall = apiService.getApps(page,category_id,Constants.DEVICE_TYPE);
        responseCall.enqueue(new Callback<AppsModel>() {
            @Override
            public void onResponse(@NonNull Call<AppsModel> call, @NonNull Response<AppsModel> response) {
                if (response.isSuccessful()) {
                    AppsModel model = response.body();
                    if (model != null) {
                        if (model.status) {
                            callBack.Result(model, "getAppsApi", true);
                        } else {
                            callBack.Result(model, "getAppsApi", false);
                        }
                    } else {
                        callBack.Result(null, "getAppsApi", false);
                    }
                } else {
                    try {
                        Log.v("Log", "Log getAppsApi " + response.errorBody().string());
                        callBack.Result(response.message(), "message", false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AppsModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                callBack.Result(null, "Faill", false);

            }
        });
    }



}

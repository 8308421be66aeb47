/*
 * Declares the backend endpoints as Retrofit methods. Retrofit generates the implementation that
 * ApiConfig creates and queues. Paths are relative to the base URL configured in ApiClient.
 */
package com.ixrelia.smarthajj.Api;

import com.ixrelia.smarthajj.Model.Apps.AppsModel;
import com.ixrelia.smarthajj.Model.Category.CategoryModel;
import com.ixrelia.smarthajj.Model.GlobalModel;
import com.ixrelia.smarthajj.Model.Language.LanguageModel;
import com.ixrelia.smarthajj.Model.Setting.SettingModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only classes in the Api package can use these declarations.
 */
interface ApiInterface {

    @GET("getSupportLanguage")
    Call<LanguageModel> getSupportLanguage();

    @GET("getSetting")
    Call<SettingModel> getSetting();

    @GET("getCategory")
    Call<CategoryModel> getCategory();

    @GET("getApps")
    Call<AppsModel> getApps(@Query("page") int page,
                            @Query("category_id") int category_id,
                            @Query("app_store_type") String app_store_type);



    /**
     * The int argument replaces {appId} in the path, and device_type is appended as a query
     * parameter.
     */
    @GET("download/{appId}/app")
    Call<GlobalModel> downloadAppCount(@Path("appId") int input_id,@Query("device_type") int device_type);


}

/*
 * Lists the apps of one category. onCreate reads the Category extra, takes the title from it, sets
 * up a vertical list, shows a report bar for one category and loads the data, and swipe-to-refresh
 * calls fetchData again. fetchData drives the refresh spinner and, through the ApiConfig callback,
 * either installs a fresh AppsAdapter or shows an error toast.
 */
package com.ixrelia.smarthajj.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrelia.smarthajj.Adapter.AppsAdapter;
import com.ixrelia.smarthajj.Api.ApiConfig;
import com.ixrelia.smarthajj.Api.DCallBack;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.Model.Apps.AppsModel;
import com.ixrelia.smarthajj.Model.Category.Category;
import com.ixrelia.smarthajj.R;

public class AppsActivity extends BActivity {

    Category catObj;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mAppsRv;
    AppsAdapter adapter;
    private LinearLayout mReportLy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        // The caller must pass a Category under "catObj". Its name becomes the title, and its id
        // selects both the request and whether the report bar appears.
        catObj = (Category) getIntent().getSerializableExtra("catObj");
        setTitle(catObj.name);

        mReportLy = findViewById(R.id.reportLy);
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mAppsRv = findViewById(R.id.appsRv);
        mAppsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAppsRv.setNestedScrollingEnabled(false);
        mAppsRv.setHasFixedSize(true);

        // Only the category whose id is 20 shows the report bar, and tapping the bar dials "911"
        // through GlobalData.callNumber.
        if(catObj.id == 20){
            mReportLy.setVisibility(View.VISIBLE);
            mReportLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalData.callNumber(getActivity(), "911");
                }
            });
        }else{
            mReportLy.setVisibility(View.GONE);
        }

        fetchData();

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
    }

    public void fetchData() {
        // The spinner is turned on here and off at the top of the callback, so it stops on success
        // and on failure alike.
        mSwipeRefresh.setRefreshing(true);

        // Requests apps with the argument 1 and this category's id, and the callback below handles
        // both outcomes.
        new ApiConfig(getActivity(), false, new DCallBack() {
            @Override
            public void Result(Object result, String type, boolean flag) {
                mSwipeRefresh.setRefreshing(false);
                if (flag) {
                    AppsModel model = (AppsModel) result;
                    // A new adapter is built on every load instead of updating the old one. An
                    // empty reply sets the adapter to null, so a refresh clears any list shown
                    // before.
                    if (model.items.data != null && model.items.data.size() > 0) {
                        adapter = new AppsAdapter(getActivity(), mAppsRv, model, catObj.id, model.items.data);
                        mAppsRv.setAdapter(adapter);
                    }else {
                        mAppsRv.setAdapter(null);
                    }
                } else {
                    // On failure, type "message" means result is a String to show. Otherwise a
                    // non-null result is an AppsModel whose message is shown, and a null result is
                    // treated as no connection.
                    if (type.equals("message")) {
                        String msg = (String) result;
                        GlobalData.Toast(getActivity(), msg);
                    }else {
                        if (result != null) {
                            AppsModel model = (AppsModel) result;
                            GlobalData.Toast(getActivity(), model.message);
                        } else {
                            GlobalData.Toast(getActivity(), getString(R.string.no_internet));
                        }
                    }
                }
            }
        }).getAppsApi(1, catObj.id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared public menu, and this class handles none of its items.
        getMenuInflater().inflate(R.menu.menu_public, menu);

        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Home screen that loads the category list and shows it as a two-column grid or a single-column
 * list. fetchData stores the reply in the model field and builds a CategoryAdapter with the
 * current isGrid. The toolbar navigation icon flips isGrid, swaps the layout manager and rebuilds
 * the adapter from that same model, so the toggle has no effect until a load has succeeded with at
 * least one item. The options menu opens the language and about screens.
 */
package com.ixrelia.smarthajj.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixrelia.smarthajj.Adapter.CategoryAdapter;
import com.ixrelia.smarthajj.Api.ApiConfig;
import com.ixrelia.smarthajj.Api.DCallBack;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.Classes.ItemOffsetDecoration;
import com.ixrelia.smarthajj.Model.Category.CategoryModel;
import com.ixrelia.smarthajj.R;

public class CategoryActivity extends BActivity {

    /**
     * Holds the last successful reply so the layout toggle can rebuild the adapter without a new
     * request.
     */
    CategoryModel model;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mCatRv;
    CategoryAdapter adapter;
    /**
     * Starts true to match the grid layout manager set in onCreate. CategoryAdapter receives it
     * when constructed, so a change needs a new adapter.
     */
    boolean isGrid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        setTitle(getString(R.string.home));
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mCatRv = findViewById(R.id.catRv);
        // Two columns, with ItemOffsetDecoration adding item_offset spacing around each cell.
        mCatRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        mCatRv.addItemDecoration(itemDecoration);
        mCatRv.setNestedScrollingEnabled(false);
        mCatRv.setHasFixedSize(true);

        // The icon shows the layout the next tap switches to: ic_list while in grid mode and
        // ic_grid while in list mode.
        toolbar.setNavigationIcon(R.drawable.ic_list);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGrid) {
                    // Switching from grid to list needs a loaded model with items; otherwise the
                    // tap is ignored and the icon stays as it was.
                    if (adapter != null && model.items != null && model.items.size() > 0) {
                        toolbar.setNavigationIcon(R.drawable.ic_grid);
                        isGrid = false;
                        mCatRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        adapter = new CategoryAdapter(getActivity(), model.items, isGrid);
                        mCatRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // isGrid, the icon and the layout change only when items are loaded; the item
                    // decoration from onCreate stays, so the grid keeps the same gaps.
                    if (adapter != null && model.items != null && model.items.size() > 0) {
                        toolbar.setNavigationIcon(R.drawable.ic_list);
                        isGrid = true;
                        mCatRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        mCatRv.setNestedScrollingEnabled(false);
                        adapter = new CategoryAdapter(getActivity(), model.items, isGrid);
                        mCatRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        fetchData();

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });

    }

    public void fetchData() {

        // The spinner is turned on here and off first thing in the callback, so every outcome ends
        // it.
        mSwipeRefresh.setRefreshing(true);
        new ApiConfig(getActivity(), false, new DCallBack() {
            @Override
            public void Result(Object result, String type, boolean flag) {
                mSwipeRefresh.setRefreshing(false);

                if (flag) {
                    // Stored in the field before the item check, so later toggles see the latest
                    // reply. An empty list keeps whatever adapter was already shown.
                    model = (CategoryModel) result;

                    if (model.items != null && model.items.size() > 0) {
                        // Uses the current isGrid, so a swipe refresh keeps the layout the user
                        // chose.
                        adapter = new CategoryAdapter(getActivity(), model.items, isGrid);
                        mCatRv.setAdapter(adapter);
                    }
                } else {
                    GlobalData.progressDialogKH(getActivity(), false);
                    // type "message" means result is a String. Otherwise a non-null result is a
                    // CategoryModel carrying the message, and null is shown as no internet.
                    if (type.equals("message")) {

                        String msg = (String) result;
                        GlobalData.Toast(getActivity(), msg);
                    }  else {
                        if (result != null) {
                            // This local variable shadows the field, so a failed reply never
                            // replaces the data the toggle uses.
                            CategoryModel model = (CategoryModel) result;
                            GlobalData.Toast(getActivity(), model.message);
                        } else {
                            GlobalData.Toast(getActivity(), getString(R.string.no_internet));
                        }
                    }
                }
            }
        }).getCategoryApi();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items open a new screen on top of this one. Every item, matched or not, returns
        // true, so the base class handler is never called.
        if (item.getItemId() == R.id.language) {
            Intent intent = new Intent(getActivity(), LanguageActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.about) {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(intent);
        }
        return true;
    }
}

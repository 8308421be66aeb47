/*
 * Shows a category's apps in a RecyclerView and fetches further pages as the user nears the end.
 * The scroll listener registered in the constructor compares the last visible position with the
 * item count. It fires the OnLoadMoreListener installed by setOnloadListener when three conditions
 * hold: the position is within visibleThreshold rows of the end, the latest AppsModel has a next
 * page URL, and no load is running. That listener appends the null loading row, then calls
 * LoadData 50 ms later. LoadData's callback removes the row, appends the new page or shows a
 * Toast, and clears isLoading.
 */
package com.ixrelia.smarthajj.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ixrelia.smarthajj.Activity.AppDetailsActivity;
import com.ixrelia.smarthajj.Api.ApiConfig;
import com.ixrelia.smarthajj.Api.DCallBack;
import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Classes.OnLoadMoreListener;
import com.ixrelia.smarthajj.Model.Apps.AppData;
import com.ixrelia.smarthajj.Model.Apps.AppsModel;
import com.ixrelia.smarthajj.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

/**
 * Paged list of apps for one category; a null entry at the end of appDataList is the loading
 * row, and each further page is appended under it.
 */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types are returned by getItemViewType; the loading type marks the null row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * True from the moment a load is triggered until LoadData's callback calls setLoaded, which
     * stops repeated scroll events from sending a second request.
     */
    private boolean isLoading;
    OnLoadMoreListener mOnLoadMoreListener;
    /**
     * How many rows from the end the next page is requested. With 20 items, a load starts once
     * position 15 is the last visible one, because 20 <= 15 + 5.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    AppsModel appsModel;
    private final Activity activity;
    View view;
    List<AppData> appDataList;
    private int catId;
    /**
     * Page number for the next request. It starts at 2 and rises by one only after a successful
     * load, so a failed load asks for the same page again next time.
     */
    private int nextPage = 2;
    /**
     * Tracks whether the current appsModel has a next page URL; it is recomputed on every scroll
     * event.
     */
    private boolean show_loading = false;

    public AppsAdapter(Activity activity, RecyclerView recyclerView, AppsModel appsModel, final int catId, List<AppData> appDataList) {

        this.appDataList = appDataList;
        this.appsModel = appsModel;
        this.catId = catId;
        this.activity = activity;


        // The cast requires the RecyclerView to have a LinearLayoutManager already set when this
        // adapter is built.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();


                // The flag must be refreshed before the check below, because each loaded page
                // replaces appsModel and may have no next page URL.
                showLoadMore();


                // Once triggered, isLoading stays true until LoadData's callback runs, even though
                // the listener itself returns at once.
                if (show_loading && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();

                    }
                    isLoading = true;
                }


            }
        });

        // Installs the load-more callback on this same adapter; without it, the check above would
        // set isLoading and nothing would ever clear it.
        setOnloadListener();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any other view type falls through to null; getItemViewType only ever produces these two.
        if (viewType == VIEW_TYPE_ITEM) {

            view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_app, parent, false);
            return new MyHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.row_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Loading rows bind no data; their layout only holds a progress bar.
        if (holder instanceof MyHolder) {

            MyHolder myHolder = (MyHolder) holder;

            final AppData appListObj = appDataList.get(position);


            // A null or empty icon URL is requested as "none", so the colorDivider color shows
            // while loading and on failure.
            Picasso.get().load(appListObj.iconUrl != null && !appListObj.iconUrl.equals("") ? appListObj.iconUrl : "none").placeholder(R.color.colorDivider).error(R.color.colorDivider).into(myHolder.mLogoImg);

            // Text is right-aligned for the language codes ar, fa and ur and left-aligned
            // otherwise. Both branches set gravity, so a recycled holder never keeps the previous
            // row's alignment.
            if (Constants.LANGUAGE.equals("ar") || Constants.LANGUAGE.equals("fa") || Constants.LANGUAGE.equals("ur")) {
                myHolder.mNameTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                myHolder.mDesTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                myHolder.mNameTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                myHolder.mDesTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            }
            myHolder.mNameTv.setText(appListObj.appName);
            // An empty description clears the text, so a recycled holder shows no earlier row's.
            if (appListObj.description != null && !appListObj.description.equals(""))
                myHolder.mDesTv.setText(Html.fromHtml(appListObj.description));
            else
                myHolder.mDesTv.setText("");
            // A null rating shows as "()".
            myHolder.mTotalTv.setText("(" + (appListObj.allRating != null ? appListObj.allRating : "") + ")");

            // A null or empty rating resets the bar to 0, so a recycled holder does not show an
            // earlier row's stars.
            if (appListObj.allRating != null && !appListObj.allRating.equals(""))
                myHolder.mRate.setRating(Float.parseFloat(appListObj.allRating));
            else
                myHolder.mRate.setRating(0);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the trailing null loading row while it is present.
        return appDataList.size();
    }

    /**
     * Runs at the end of every LoadData callback, on success or failure, so later scrolling can
     * trigger the next page.
     */
    private void setLoaded() {
        isLoading = false;
    }


    private void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener1) {
        this.mOnLoadMoreListener = mOnLoadMoreListener1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the null entry appended by onLoadMore is treated as a loading row.
        return null == appDataList.get(position) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private void setOnloadListener() {
        // getAdapter returns this, so the listener is set on this adapter.
        getAdapter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {


                // The insert is posted instead of run inside onScrolled, because RecyclerView does
                // not allow adapter changes during a scroll callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //add progress item
                        if (!appDataList.contains(null)) {
                            appDataList.add(null);

                            notifyItemInserted(appDataList.size() - 1);

                        }


                    }
                });
                // Both runnables go to the same looper, and the delayed fetch runs after the
                // posted insert. So when LoadData's callback removes the last entry, that entry is
                // the null row.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        LoadData(true, nextPage);


                    }
                }, 50);

            }
        });
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView mLogoImg;
        private TextView mNameTv;
        private ScaleRatingBar mRate;
        private TextView mTotalTv;
        private TextView mDesTv;


        public MyHolder(View itemView) {
            super(itemView);

            mLogoImg = itemView.findViewById(R.id.logoImg);
            mNameTv = itemView.findViewById(R.id.nameTv);
            mRate = itemView.findViewById(R.id.rate);
            mTotalTv = itemView.findViewById(R.id.totalTv);
            mDesTv = itemView.findViewById(R.id.desTv);


            // ItemClickListener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, AppDetailsActivity.class);
                    // The row is read at click time through getAdapterPosition, so after pages are
                    // appended the tap still opens the app shown in that row.
                    i.putExtra("appObj", appDataList.get(getAdapterPosition()));
                    activity.startActivity(i);
                }
            });


        }
    }


    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }


    public AppsAdapter getAdapter() {
        return this;
    }


    /**
     * Reads the next page URL of the most recently stored AppsModel; a null URL ends paging.
     */
    private void showLoadMore() {

        show_loading = appsModel.items.nextPageUrl != null;
    }

    private void LoadData(boolean flag, int page) {
        new ApiConfig(activity, false, new DCallBack() {
            @Override
            public void Result(Object object, String error, boolean flag) {

                // On success, the new model replaces appsModel, so the next scroll's showLoadMore
                // sees that page's next URL.
                if (flag) {
                    AppsModel tModel = (AppsModel) object;

                    AppsAdapter.this.appsModel = tModel;

                    // Removes the trailing null row. After removal, the size equals the row's old
                    // index: with 20 apps plus the null row (size 21), index 20 is removed and
                    // position 20 is reported.
                    appDataList.remove(appDataList.size() - 1);
                    notifyItemRemoved(appDataList.size());

                    // Advanced only on success, so a failed load asks for the same page again.
                    nextPage = nextPage + 1;

                    // With 20 apps and a page of 10, start is 20 and positions 20 to 29 are
                    // announced.
                    int start = appDataList.size();
                    appDataList.addAll(tModel.items.data);


                    // The arguments are (old size, count added).
                    notifyItemRangeInserted(start, tModel.items.data.size());


                } else {
                    // Failure also drops the loading row before the message is shown.
                    appDataList.remove(appDataList.size() - 1);
                    notifyItemRemoved(appDataList.size());
                    // A null object is reported as no internet. When error is "message", object is
                    // a String; otherwise it is an AppsModel carrying its own message.
                    if (object != null) {

                        if (error.equals("message")) {
                            String model = (String) object;
                            Toast.makeText(activity, model, Toast.LENGTH_SHORT).show();


                        } else {
                            final AppsModel model = (AppsModel) object;
                            Toast.makeText(activity, model.message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached on both branches, so isLoading is always cleared once a response
                // arrives.
                setLoaded();
            }
        }).getAppsApi(page, catId);

    }


}

/*
 * Shows the detail page of one app handed over by the caller: screenshots in an auto-advancing
 * pager, icon, name, HTML description, rating and an install button. onCreate reads the AppData
 * extra, binds the views and fills them, and the install click reports a download to the server
 * before opening the store. The handler, runnable and page counter form a slideshow that onResume
 * starts and onPause stops, so slides advance only while the screen is in front.
 */
package com.ixrelia.smarthajj.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrelia.smarthajj.Adapter.AppImagesSliderAdapter;
import com.ixrelia.smarthajj.Api.ApiConfig;
import com.ixrelia.smarthajj.Api.DCallBack;
import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Model.Apps.AppData;
import com.ixrelia.smarthajj.R;
import com.willy.ratingbar.ScaleRatingBar;

import me.relex.circleindicator.CircleIndicator;

public class AppDetailsActivity extends BActivity {

    AppData appObj;
    private ViewPager mViewPager;
    private ImageView mBackImg;
    private CircleIndicator mIndicator;

    AppImagesSliderAdapter adapter;
    private ImageView mLogoImg;
    private TextView mNameTv;
    private ScaleRatingBar mRate;
    private TextView mTotalTv;
    private TextView mDesTv;
    private Button mInstallBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        // The caller must put an AppData under the key "appObj", because every later step reads
        // fields from it.
        appObj = (AppData) getIntent().getSerializableExtra("appObj");

        // Created here, before onResume first runs, because onResume posts the slideshow runnable
        // to it.
        handler = new Handler();
        mViewPager = findViewById(R.id.viewPager);
        mBackImg = findViewById(R.id.backImg);
        mIndicator = findViewById(R.id.indicator);
        mLogoImg = findViewById(R.id.logoImg);
        mNameTv = findViewById(R.id.nameTv);
        mRate = findViewById(R.id.rate);
        mTotalTv = findViewById(R.id.totalTv);
        mDesTv = findViewById(R.id.desTv);
        mInstallBtn = findViewById(R.id.installBtn);

        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Names in Arabic, Persian and Urdu are aligned right and all other languages left, with
        // the same vertical centring in both cases.
        if(Constants.LANGUAGE.equals("ar") || Constants.LANGUAGE.equals("fa")  || Constants.LANGUAGE.equals("ur")){
            mNameTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else{
            mNameTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // The pager and indicator get an adapter only when there is at least one image; with none,
        // adapter stays null and the slideshow runnable does nothing.
        if(appObj.images != null && appObj.images.size() > 0) {
            adapter = new AppImagesSliderAdapter(getActivity(), appObj.images);
            mViewPager.setAdapter(adapter);
            mIndicator.setViewPager(mViewPager);
        }

        // A null or empty icon URL is swapped for "none" so Picasso never receives an empty path,
        // and the accent colour fills the view whenever the image is not shown.
        Picasso.get().load(appObj.iconUrl != null && !appObj.iconUrl.equals("") ? appObj.iconUrl : "none")
                .placeholder(R.color.colorAccent).error(R.color.colorAccent)
                .into(mLogoImg);

        mNameTv.setText(appObj.appName !=  null ? appObj.appName : "");

        mDesTv.setText(appObj.description != null ? Html.fromHtml(appObj.description) : "");

        // allRating is a decimal string: for example, "4.5" gives a bar rating of 4.5 and a total
        // label of "(4.5)".
        if(appObj.allRating != null && !appObj.allRating.equals("")) {
            mRate.setRating(Float.parseFloat(appObj.allRating));
        }
        mTotalTv.setText("(" + (appObj.allRating != null ? appObj.allRating : "") + ")");

        // The install button is shown only when an Android store URL is present.
        if(appObj != null && appObj.androidUrl != null  && !appObj.androidUrl.equals("")){
            mInstallBtn.setVisibility(View.VISIBLE);
        }else{
            mInstallBtn.setVisibility(View.GONE);
        }
        mInstallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is reported before the store opens, whichever of the two ways it is
                // opened.
                downloadAppCount();
                try {
                    // Tries an installed store app first through the market scheme with appId, and
                    // if no app handles that scheme, ActivityNotFoundException leads to opening
                    // androidUrl instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appObj.appId)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appObj.androidUrl)));
                }
            }
        });

    }

    public void downloadAppCount(){
        // Sends this app's id to the download counter endpoint through ApiConfig; the reply is
        // not used.
        new ApiConfig(getActivity(), false, new DCallBack() {
            @Override
            public void Result(Object result, String type, boolean flag) {
            }
        }).downloadAppCountApi(appObj.id);
    }

    private Handler handler;
    private final int delay = 3000; //milliseconds
    private int page = 0;

    /**
     * Each tick moves page forward by one and shows it with animation, returns page to 0 after the
     * last page, then reposts itself after delay. With a count of 3, page goes 1, 2, then 0. If
     * adapter is null, the runnable neither moves nor reposts, so the loop ends.
     */
    Runnable runnable =new Runnable() {

        public void run() {
            if (adapter != null) {
                if (adapter.getCount() - 1 == page) {
                    page = 0;
                } else {
                    page++;
                }
                mViewPager.setCurrentItem(page, true);
                handler.postDelayed(this, delay);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Starts the slideshow one delay after the screen comes to the front.
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the runnable breaks the reposting chain, so no ticks run while paused and the
        // next resume does not start a second chain.
        handler.removeCallbacks(runnable);
    }
}

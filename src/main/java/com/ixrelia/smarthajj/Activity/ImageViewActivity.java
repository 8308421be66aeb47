/*
 * Full-screen image pager that reads its images from the shared GlobalData.appImageList, which
 * must be filled before this screen starts, and opens at the index passed as "pos", or 0 if none
 * is given.
 */
package com.ixrelia.smarthajj.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixrelia.smarthajj.Adapter.AppImagesDetailsSliderAdapter;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.R;

public class ImageViewActivity extends BActivity {


    private ViewPager mViewPager;
    int pos;
    AppImagesDetailsSliderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        pos = getIntent().getIntExtra("pos", 0);
        mViewPager = findViewById(R.id.viewPager);
        // With a null or empty list no adapter is set, and the pager stays empty.
        if(GlobalData.appImageList != null && GlobalData.appImageList.size() > 0) {
            adapter = new AppImagesDetailsSliderAdapter(getActivity(), GlobalData.appImageList);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(pos, true);
        }
    }
}

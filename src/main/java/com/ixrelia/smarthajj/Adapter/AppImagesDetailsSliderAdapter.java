/*
 * Feeds a ViewPager with one zoomable PhotoView page per AppImage, inflating each page when the
 * pager asks for it and loading the image URL with Picasso. Each page View is added to the
 * container in instantiateItem and removed in destroyItem, and it also serves as the key object
 * compared in isViewFromObject.
 */
package com.ixrelia.smarthajj.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.ixrelia.smarthajj.Model.Apps.AppImage;
import com.ixrelia.smarthajj.R;

import java.util.List;

public class AppImagesDetailsSliderAdapter extends PagerAdapter {


    private List<AppImage> mData;
    Activity activity;
    /**
     * Overwritten by every instantiateItem call, so it refers only to the page built most
     * recently.
     */
    private PhotoView mPhotoView;

    public AppImagesDetailsSliderAdapter(Activity activity, List<AppImage> mData) {
        this.mData = mData;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider_details, container, false);
        container.addView(view);
        mPhotoView = view.findViewById(R.id.photo_view);


        // A null or empty image is requested as "none"; when any load fails, the colorDivider
        // color is drawn instead.
        Picasso.get().load(mData.get(position).image != null && !mData.get(position).image.equals("") ? mData.get(position).image : "none").error(R.color.colorDivider).into(mPhotoView);


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

}

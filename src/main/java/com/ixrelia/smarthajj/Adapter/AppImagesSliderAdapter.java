/*
 * Pages through an app's images in a ViewPager, with one Picasso-loaded ImageView per AppImage.
 * Tapping a page stores the whole list in GlobalData.appImageList and opens ImageViewActivity with
 * the tapped index as the "pos" extra. The list travels through that shared static field, and only
 * the index goes into the intent.
 */
package com.ixrelia.smarthajj.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixrelia.smarthajj.Activity.ImageViewActivity;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.Model.Apps.AppImage;
import com.ixrelia.smarthajj.R;

import java.util.List;

public class AppImagesSliderAdapter extends PagerAdapter {


    private List<AppImage> mData;
    Activity activity;

    public AppImagesSliderAdapter(Activity activity, List<AppImage> mData) {
        this.mData = mData;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page View itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider, container, false);
        container.addView(view);
        final ImageView img = view.findViewById(R.id.img);


        // A null or empty image is requested as "none"; on a failed load, the colorDivider color
        // is shown.
        Picasso.get().load(mData.get(position).image != null && !mData.get(position).image.equals("") ? mData.get(position).image : "none").error(R.color.colorDivider).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is set before the activity starts, so it is in place alongside the
                // position; position is the final parameter captured by this listener.
                GlobalData.appImageList = mData;

                Intent i = new Intent(activity, ImageViewActivity.class);
                i.putExtra("pos", position);
                activity.startActivity(i);
            }
        });


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

}

/*
 * Lists categories in a grid or vertical layout, chosen by the isGrid flag fixed at construction,
 * each row showing a Picasso-loaded logo and a name. A tap on a category whose isIt field is "1"
 * hands a fixed number string to GlobalData.callNumber. Any other tap opens AppsActivity with the
 * Category as the "catObj" extra.
 */
package com.ixrelia.smarthajj.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrelia.smarthajj.Activity.AppsActivity;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.Model.Category.Category;
import com.ixrelia.smarthajj.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {

    private final Activity activity;
    List<Category> categoriesList;
    View view;
    boolean isGrid;

    public CategoryAdapter(Activity activity, List<Category> categoriesList, boolean isGrid) {
        this.categoriesList = categoriesList;
        this.activity = activity;
        this.isGrid = isGrid;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied,
        // and RecyclerView supplies its default layout parameters.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(isGrid ? R.layout.item_cat_grid : R.layout.item_cat_vertical, null, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {

        Category categoryObj = categoriesList.get(i);

        // A null or empty logo URL is requested as "none", so the colorDivider color shows while
        // loading and on failure.
        Picasso.get().load(categoryObj.logo != null && !categoryObj.logo.equals("") ? categoryObj.logo : "none").placeholder(R.color.colorDivider).error(R.color.colorDivider).into(myHolder.mCatImg);

        myHolder.mNameTv.setText(categoryObj.name);

    }


    @Override
    public int getItemCount() {
        return categoriesList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView mCatImg;
        private TextView mNameTv;


        public MyHolder(View itemView) {
            super(itemView);

            mCatImg = itemView.findViewById(R.id.catImg);
            mNameTv = itemView.findViewById(R.id.nameTv);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time through getAdapterPosition and not captured
                    // at bind.
                    if (categoriesList.get(getAdapterPosition()).isIt.equals("1")) {
                        GlobalData.callNumber(activity, "911");
                    } else {

                        Intent i = new Intent(activity, AppsActivity.class);
                        i.putExtra("catObj", categoriesList.get(getAdapterPosition()));
                        activity.startActivity(i);
                    }
                }
            });
        }

    }


}

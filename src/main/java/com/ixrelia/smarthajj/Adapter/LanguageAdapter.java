/*
 * Renders a checkbox list of languages and switches the app's language when a row is tapped. The
 * current language is read from UserAuth when the adapter is built. Binding checks the row whose
 * code matches it, or the "ar" row when none is stored, and writes that code back to UserAuth. A
 * tap sets Constants.LANGUAGE, UserAuth, LocaleUtils and the resources configuration, then
 * refreshes the list and recreates the activity.
 */
package com.ixrelia.smarthajj.Adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Classes.LocaleUtils;
import com.ixrelia.smarthajj.Classes.UserAuth;
import com.ixrelia.smarthajj.Model.Language.LanguageData;
import com.ixrelia.smarthajj.R;

import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyHolder> {

    private final Activity activity;
    List<LanguageData> languageDataList;
    View view;
    /**
     * Position of the checked row most recently bound; it is written during binding only.
     */
    int lastPos = -1;
    /**
     * Code of the selected language, read from UserAuth in the constructor and again after each
     * tap.
     */
    String lang;

    public LanguageAdapter(Activity activity, List<LanguageData> languageDataList) {
        this.activity = activity;
        this.languageDataList = languageDataList;
        lang = UserAuth.getInstance().getLang();

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language,null,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        LanguageData languageObj = languageDataList.get(i);
        myHolder.mNameTv.setText(languageObj.name);


        // With no stored language, the "ar" row is checked and saved to UserAuth once that row is
        // bound.
        if (lang != null && !lang.equals("")) {
            if (lang.equals(languageObj.lang)) {

                myHolder.mCheckbox.setChecked(true);
                lastPos = i;

                // Saves the same code again each time the checked row is bound.
                UserAuth.getInstance().setLang(languageObj.lang);

            } else {
                myHolder.mCheckbox.setChecked(false);
            }
        } else {
            if (languageObj.lang.equals("ar")) {
                lastPos = i;
                myHolder.mCheckbox.setChecked(true);
                UserAuth.getInstance().setLang(languageObj.lang);

            } else {
                myHolder.mCheckbox.setChecked(false);
            }
        }


        // Right-aligned for the codes ar, fa and ur and left-aligned otherwise, based on
        // Constants.LANGUAGE, not on the row's own language.
        if (Constants.LANGUAGE.equals("ar") || Constants.LANGUAGE.equals("fa") || Constants.LANGUAGE.equals("ur")) {
            myHolder.mNameTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            myHolder.mNameTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }




        //set row background color
        if (languageDataList.size() - 1 == i) {
            myHolder.mRowLy.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        } else {
            if (i % 2 == 0) {
                myHolder.mRowLy.setBackgroundColor(activity.getResources().getColor(R.color.colorRow1));
            } else {
                myHolder.mRowLy.setBackgroundColor(activity.getResources().getColor(R.color.colorRow2));
            }
        }
    }

    @Override
    public int getItemCount() {
        return languageDataList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout mRowLy;
        private TextView mNameTv;
        private CheckBox mCheckbox;


        public MyHolder(View itemView) {
            super(itemView);

            mRowLy = itemView.findViewById(R.id.rowLy);
            mNameTv = itemView.findViewById(R.id.nameTv);
            mCheckbox = itemView.findViewById(R.id.checkbox);

            // The click is attached to the row layout, not to the checkbox.
            mRowLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Constants.LANGUAGE = languageDataList.get(getAdapterPosition()).lang;
                    UserAuth.getInstance().setLang(languageDataList.get(getAdapterPosition()).lang);
                    LocaleUtils.setLocale(activity, languageDataList.get(getAdapterPosition()).lang);

                    // Besides LocaleUtils, this sets the JVM default locale and pushes a fresh
                    // Configuration into this activity's resources, so strings resolve in the
                    // chosen language.
                    Locale locale = new Locale(languageDataList.get(getAdapterPosition()).lang);
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
                    // Reloaded from UserAuth so that rebinding checks the tapped row.
                    lang=UserAuth.getInstance().getLang();
                    notifyDataSetChanged();
                    // recreate rebuilds the activity, so its layouts and strings load again under
                    // the new configuration.
                    activity.recreate();

                }
            });

        }
    }


}

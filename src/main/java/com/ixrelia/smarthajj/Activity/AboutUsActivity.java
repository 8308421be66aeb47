/*
 * Shows the about text from the server's settings; failures show a toast as the other screens do.
 */
package com.ixrelia.smarthajj.Activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ixrelia.smarthajj.Api.ApiConfig;
import com.ixrelia.smarthajj.Api.DCallBack;
import com.ixrelia.smarthajj.Classes.Constants;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.Model.Setting.SettingModel;
import com.ixrelia.smarthajj.R;

/**
 * Fetches the settings once when created and shows the about entry, parsed as HTML, in the text
 * view.
 */
public class AboutUsActivity extends BActivity {

    private TextView mAboutTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(getString(R.string.about));
        mAboutTv = findViewById(R.id.aboutTv);
        fetchData();
    }

    /**
     * Opens a blocking progress dialog, then asks ApiConfig for the settings. The callback hides
     * the dialog first, so no branch below leaves it on screen.
     */
    public void fetchData() {
        GlobalData.progressDialogKH(getActivity(), true);
        new ApiConfig(getActivity(), false, new DCallBack() {
            @Override
            public void Result(Object result, String type, boolean flag) {
                GlobalData.progressDialogKH(getActivity(), false);
                if (flag) {
                    SettingModel model = (SettingModel) result;
                    // A missing settings map or a missing about key gives an empty text instead of
                    // an exception.
                    String about = model.items != null ? model.items.get(Constants.KEY_ABOUT) : null;
                    mAboutTv.setText(about != null ? Html.fromHtml(about) : "");
                } else if (type.equals("message")) {
                    GlobalData.Toast(getActivity(), (String) result);
                } else if (result != null) {
                    GlobalData.Toast(getActivity(), ((SettingModel) result).message);
                } else {
                    GlobalData.Toast(getActivity(), getString(R.string.no_internet));
                }
            }
        }).getSettingApi();
    }
}

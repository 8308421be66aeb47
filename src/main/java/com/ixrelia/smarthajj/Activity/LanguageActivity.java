/*
 * Language picker shown as a vertical list loaded from the server, with a Continue button that
 * moves on to the category home screen. fetchData shows a blocking progress dialog and requests
 * the supported languages. On success it fills the list with a LanguageAdapter, and on failure it
 * shows a toast.
 */
package com.ixrelia.smarthajj.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.ixrelia.smarthajj.Adapter.LanguageAdapter;
import com.ixrelia.smarthajj.Api.ApiConfig;
import com.ixrelia.smarthajj.Api.DCallBack;
import com.ixrelia.smarthajj.Classes.GlobalData;
import com.ixrelia.smarthajj.Model.Language.LanguageModel;
import com.ixrelia.smarthajj.R;

public class LanguageActivity extends BActivity {

    private RecyclerView mLangRv;
    private Button mContinueBtn;
    LanguageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Sets the base class flag isMainActivity before the views are bound and data is
        // requested.
        isMainActivity = true;
        setTitle(getString(R.string.select_language));
        mLangRv = findViewById(R.id.langRv);
        mContinueBtn = findViewById(R.id.continueBtn);
        mLangRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLangRv.setNestedScrollingEnabled(false);
        mLangRv.setHasFixedSize(true);
        fetchData();

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this screen and those below it in the task, so pressing
                // back from CategoryActivity does not return here.
                Intent intent = new Intent(getActivity(), CategoryActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });
    }

    public void fetchData() {

        // The dialog shown here is hidden as the first step of the callback, so it closes on both
        // success and failure.
        GlobalData.progressDialogKH(getActivity(), true);
        new ApiConfig(getActivity(), false, new DCallBack() {
            @Override
            public void Result(Object result, String type, boolean flag) {
                GlobalData.progressDialogKH(getActivity(), false);

                if (flag) {
                    LanguageModel model = (LanguageModel) result;

                    // A null or empty item list leaves the RecyclerView without an adapter.
                    if (model.items != null && model.items.size() > 0) {
                        adapter = new LanguageAdapter(getActivity(), model.items);
                        mLangRv.setAdapter(adapter);

                    }
                } else {
                    GlobalData.progressDialogKH(getActivity(), false);
                    // type "message" carries a String result. Otherwise a non-null result is a
                    // LanguageModel holding a message, and null means no internet.
                    if (type.equals("message")) {

                        String msg = (String) result;
                        GlobalData.Toast(getActivity(), msg);
                    }  else {
                        if (result != null) {
                            LanguageModel model = (LanguageModel) result;
                            GlobalData.Toast(getActivity(), model.message);
                        } else {
                            GlobalData.Toast(getActivity(), getString(R.string.no_internet));
                        }
                    }
                }
            }
        }).getSupportLanguageApi();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same shared public menu as the apps screen, and this class handles none of its
        // items.
        getMenuInflater().inflate(R.menu.menu_public, menu);

        return super.onCreateOptionsMenu(menu);
    }
}

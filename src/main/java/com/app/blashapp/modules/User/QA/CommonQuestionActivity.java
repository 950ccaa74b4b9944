/*
 * Shows a list of common questions and answers fetched from the server. Once the views are bound,
 * setupViews shows the back button and title, then initQA requests the constants stored under the
 * key "questions". Only a successful reply reaches initRecycle, which hands the returned list to a
 * CycleAdapter whose rows use the row_common_question layout. The questions field is the only
 * state shared between the request callback and the adapter setup.
 */
package com.app.blashapp.modules.User.QA;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.ContentController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TContent;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.newline.recycleview.CycleAdapter;
import com.newline.recycleview.LinearLayoutManager;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_common_question)
public class CommonQuestionActivity extends BaseActivity {

    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.imgBack)
    ImageView backButton;

    @ViewById(R.id.rlv_common_question)
    RecyclerView questionList;

    CycleAdapter adapter;

    /**
     * Starts empty and is replaced, not appended to, by the server result, so the adapter shows
     * only the latest reply.
     */
    List<TConstants> questions = new ArrayList<>();

    //methode pour initialiser la list
    private void initQA() {
        Map<String, Object> map = new HashMap<>();
        // The server looks up constants by s_key, and this screen asks only for the "questions"
        // group.
        map.put("s_key", "questions");

        // The request is asynchronous and the list is set up only inside onRequestSuccess, so on
        // failure the RecyclerView is left with no adapter and no rows.
        RetrofitHelper.getService(ContentController.class).GetConstants(
                getSpiceManager(),
                map,
                new MyRequestListener<BaseResponse<TContent>>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException, Context context) {
                        super.onRequestFailure(spiceException, context);

                    }

                    @Override
                    public void onRequestComplete() {
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse result) {
                        questions = result.getObjects();
                        initRecycle();
                    }
                }
        );
    }

    //methode pour initialiser la recyclerView
    private void initRecycle() {
        // A new adapter is created on each successful reply instead of updating an existing one.
        adapter = new CycleAdapter();
        adapter.setRowItemResId(R.layout.row_common_question);
        adapter.setData(questions);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        questionList.setLayoutManager(linearLayoutManager);
        questionList.setAdapter(adapter);
    }

    @AfterViews
    void setupViews(){
        backButton.setVisibility(View.VISIBLE);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.Q_A);

        // initQA runs after the title and back button are shown, so the screen frame appears
        // before the network reply arrives.
        initQA();

        MainApplication.setLightStatusBar(this);
    }

    @Click(R.id.imgBack)
    void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

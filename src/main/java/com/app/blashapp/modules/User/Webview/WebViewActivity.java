/*
 * Shows a titled screen whose web view is filled with an HTML string from the caller. The title
 * and html values arrive as intent extras. Once the views are bound, the title bar and back icon
 * are made visible and the HTML is passed to a shared helper that loads it into the web view.
 */
package com.app.blashapp.modules.User.Webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {

    @Extra
    String title, html;
    @ViewById(R.id.webview)
    WebView webView;
    @ViewById(R.id.tvTitle)
    TextView tvTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @AfterViews
    void setupViews() {
        MainApplication.setLightStatusBar(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        imgBack.setVisibility(View.VISIBLE);
        Utils.InitWebData(webView, html);
    }

    @Click
    void onBackClick() {
        // Sends the on-screen back icon down the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

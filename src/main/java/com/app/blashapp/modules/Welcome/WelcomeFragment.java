/*
 * Displays one walkthrough page. The item passed as an argument supplies the title text and the
 * image address. The image loads asynchronously into a rounded view while a progress spinner
 * shows. Setup runs after the views bind and does nothing when no item was supplied.
 */
package com.app.blashapp.modules.Welcome;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TWalkthrough;
import com.app.blashapp.modules.base.BaseFragment;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_welcome)
public class WelcomeFragment extends BaseFragment {
    /**
     * Arrives serialized in the fragment arguments and stays null when the builder was not given
     * an item.
     */
    @FragmentArg
    TWalkthrough tWalkthrough;
    @ViewById(R.id.imgWelcome)
    SelectableRoundedImageView banner;
    @ViewById(R.id.tvWelcome)
    TextView title;
    @ViewById(R.id.progres_view)
    ProgressBar progressView;


    private void handleBanner() {
        // Assumes the views are bound. It is reached only from setupViews, which runs after
        // binding.
        title.setText(tWalkthrough.getS_name());
        // Failure, completion and cancel all hide the spinner, so every end state clears it. The
        // spinner is kept here, since the field is cleared when the page's view is destroyed.
        final ProgressBar spinner = progressView;
        // The image loader is shared across the application and reports each request to its own
        // listener. This listener touches only this page's spinner.
        MainApplication.mImageLoader.displayImage(tWalkthrough.getS_image(), banner, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                spinner.setVisibility(View.GONE);
            }
        });
    }

    @AfterViews
    void setupViews() {
        // Without an item the page keeps its layout defaults: no title and no image load.
        if (tWalkthrough != null) {
            handleBanner();
        }
    }
}

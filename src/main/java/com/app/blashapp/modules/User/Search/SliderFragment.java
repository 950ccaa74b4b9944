/*
 * Shows one advertisement as a slider page. The ad arrives as a fragment argument. Once the views
 * are bound, bindAdvertisement puts the ad's title into the text view and loads its image, with a
 * progress bar running during the load.
 */
package com.app.blashapp.modules.User.Search;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TAdvertisment;
import com.app.blashapp.modules.base.BaseFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.adapter_card)
public class SliderFragment extends BaseFragment {
    /**
     * Supplied through the builder, as ResturantSearchFragment.ViewPagerAdapter does with the ad
     * at each page position.
     */
    @FragmentArg
    TAdvertisment tAdvertisment;

    @ViewById(R.id.progres_view)

    ProgressBar adsProgressBar;
    @ViewById(R.id.imgAds)
    ImageView adsImage;
    @ViewById(R.id.tvAdsDetails)
    TextView adsDetailsText;

    private void BindImageUser(String path, ImageView imgView, ProgressBar progressBar) {
        // The progress bar becomes visible when loading starts and is hidden by whichever of the
        // complete, failed or cancelled callbacks ends the load.
        MainApplication.mImageLoader.displayImage(path, imgView, new ImageLoadingListener() {
            public void onLoadingCancelled(String str, View view) {
                progressBar.setVisibility(View.GONE);
            }

            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.GONE);
            }

            public void onLoadingFailed(String str, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            public void onLoadingStarted(String str, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
    @AfterViews
    void bindAdvertisement()
    {
        // Without an ad argument nothing is bound, and the page keeps the layout's default text
        // and image.
        if(tAdvertisment==null)return;
        {
            adsDetailsText.setText(tAdvertisment.getS_title());
            BindImageUser(tAdvertisment.getS_image(),adsImage ,adsProgressBar);
        }

    }
}

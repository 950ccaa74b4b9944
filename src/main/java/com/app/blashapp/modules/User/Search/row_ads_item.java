/*
 * Ad row view for the recycler list. bindViews casts its data to TAdvertisment, shows the title
 * and starts the image load. When the load completes, the image fills the view with FIT_XY, and a
 * null bitmap is replaced by a default drawable. The generated row_ads_item_ fills the annotated
 * view fields and wires the rowItem click to openRestaurant.
 */
package com.app.blashapp.modules.User.Search;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TAdvertisment;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity_;
import com.newline.recycleview.ViewBinder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

//Si une image manque -> Convertit la taille de l'image en taille par défaut puis afficher carte du restaurant
@EView
public class row_ads_item extends LinearLayout implements ViewBinder<Object> {

    @ViewById(R.id.progres_view)
    ProgressBar progressView;

    @ViewById(R.id.tvAdsDetails)
    TextView detailsView;

    @ViewById(R.id.imgAds)
    ImageView imageView;

    /**
     * Set on each bind.
     */
    private int position;

    public row_ads_item(Context context) {
        super(context);
    }

    public row_ads_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_ads_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;

    /**
     * Advertisement of the last bind; each bindViews call replaces it.
     */
    TAdvertisment advertisment;

    @Click(R.id.rowItem)
    void openRestaurant() {
        // Starts the restaurant screen with no extras, so the clicked advertisement is not passed
        // along.
        RestaurantActivity_.intent(getContext()).start();
    }

    @Override
    public void bindViews(Object data, int position) {
        // Data that is not a TAdvertisment throws ClassCastException here.
        advertisment = (TAdvertisment) data;
        this.position = position;

        detailsView.setText(advertisment.getS_title());

        BindImageUser(advertisment.getS_image(), imageView, progressView);

    }


    private void BindImageUser(String imagePath, final ImageView imageView, final ProgressBar progressBar) {
        // The progress bar is visible from the start of loading and gone on failure, completion or
        // cancel.
        MainApplication.mImageLoader.displayImage(imagePath, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            //Si une image manque -> Convertit la taille de l'image en taille par défaut puis afficher carte du restaurant
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);

                // When the load completes without a bitmap, the default restaurant drawable is
                // shown instead; both branches use FIT_XY, so the fallback and the loaded image
                // stretch to the view bounds the same way.
                if (loadedImage == null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(R.drawable.ic_resturant_img_slider);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }


}

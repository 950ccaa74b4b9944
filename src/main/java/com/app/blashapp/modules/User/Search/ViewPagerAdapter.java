/*
 * Looping pager adapter that renders each TAdvertisment as an adapter_card page. bindView takes
 * the item at the list position, sets the title text and starts an image load through the app's
 * shared image loader. While the image loads, the card's progress bar is shown, and it is hidden
 * when the load fails, completes or is cancelled.
 */
package com.app.blashapp.modules.User.Search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TAdvertisment;
import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

//Permet de personnaliser l'adapter de la classe LoopingPagerAdapter
public class ViewPagerAdapter extends LoopingPagerAdapter<TAdvertisment> {

    /**
     * Same list reference handed to the superclass, so the list bindView reads is the one the
     * adapter pages over.
     */
    List<TAdvertisment> advertisments;

    public ViewPagerAdapter(Context context, ArrayList<TAdvertisment> advertisments, boolean isInfinite) {
        super(context, advertisments, isInfinite);
        this.advertisments = advertisments;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // attachToRoot is false because the pager adds the returned page to the container itself.
        return LayoutInflater.from(context).inflate(R.layout.adapter_card, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {

        // listPosition indexes this list directly, so a position outside its size throws
        // IndexOutOfBoundsException.
        TAdvertisment advertisment = advertisments.get(listPosition);

        // The views are looked up again on every bind because the page view can be reused for
        // another item.
        TextView tvAdsDetails = (TextView) convertView.findViewById(R.id.tvAdsDetails);
        ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progres_view);
        ImageView imgAds = (ImageView) convertView.findViewById(R.id.imgAds);
        tvAdsDetails.setText(advertisment.getS_title());

        // The image path goes straight to the loader, with no check for null or empty.
        BindImageUser(advertisment.getS_image(), imgAds, progress);
    }

    /*
        BindImageUser Method Description is
        It take media image and use in any image view

        imagePath -> media image path
        imageView -> binding imageView
        progressBar -> progressbar
     */
    private void BindImageUser(String imagePath, final ImageView imageView, final ProgressBar progressBar) {
        // The loader puts the bitmap into imageView itself; the listener only drives the progress
        // bar, making it visible on start and gone on every way the load can end.
        MainApplication.mImageLoader.displayImage(imagePath, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}

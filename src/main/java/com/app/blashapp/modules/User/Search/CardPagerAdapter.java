/*
 * Pages advertisement cards. addCardItem appends an ad together with an empty view slot.
 * instantiateItem inflates a card, fills in the title and image of the ad at that position and
 * records the CardView in the slot. destroyItem removes the view and clears the slot again.
 * Because both lists only grow together, mViews and mData always have the same length, and
 * getCardViewAt returns null for pages that are not currently created.
 */
package com.app.blashapp.modules.User.Search;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TAdvertisment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardView> mViews;
    private List<TAdvertisment> mData;
    /**
     * Taken from the first card created while the value is still zero, then reused for every later
     * card.
     */
    private float mBaseElevation;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    private void bind(TAdvertisment advertisment, View view) {
        TextView adsDetailsText = view.findViewById(R.id.tvAdsDetails);
        TextView joinText = view.findViewById(R.id.tvJoin);
        ProgressBar progressBar =view.findViewById(R.id.progres_view);
        ImageView img=view.findViewById(R.id.imgAds);
        // Tapping the join text currently does nothing.
        joinText.setOnClickListener(el -> {

        });
        adsDetailsText.setText(advertisment.getS_title());
        BindImageUser(advertisment.getS_image(),img ,progressBar);
    }

    public void addCardItem(TAdvertisment item) {
        // A null placeholder keeps mViews index-aligned with mData, so instantiateItem can later
        // fill the slot at the same position.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the inflated root view itself, so an
        // identity comparison matches a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_card, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // With the factor of 8, a card whose layout elevation is 2 gets a maximum elevation of 16.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }
    private void BindImageUser(String path, ImageView imgView, ProgressBar progressBar) {
        // The progress bar is shown when loading starts and hidden by each of the cancelled,
        // complete and failed callbacks.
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
}

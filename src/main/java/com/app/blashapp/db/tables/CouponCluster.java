/*
 * Cluster item for a map clustering manager: a fixed position built from latitude and longitude,
 * plus a title and snippet that stay null when the two-argument constructor is used.
 */
package com.app.blashapp.db.tables;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CouponCluster implements ClusterItem {
    private final LatLng mPosition;
    private String mTitle;
    private String mSnippet;

    public CouponCluster(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public CouponCluster(double lat, double lng, String title, String snippet) {
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        mSnippet = snippet;
    }
}

/*
 * Stand-in for Google Maps, which needs Google Play services: the map is a plain view that keeps
 * its markers and camera and draws the markers as dots. Only the members the app calls.
 * See README "Stand-ins".
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Screen points for coordinates: the camera target is the view's centre, and a degree spans
 * 2^zoom pixels.
 */
public final class Projection {
    private final LatLng target;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    private double scale() {
        return Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + (location.longitude - target.longitude) * scale()),
                (int) Math.round(height / 2.0 - (location.latitude - target.latitude) * scale()));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - height / 2.0) / scale(),
                target.longitude + (point.x - width / 2.0) / scale());
    }
}

/*
 * Stand-in for Google Maps, which needs Google Play services: the map is a plain view that keeps
 * its markers and camera and draws the markers as dots. Only the members the app calls.
 * See README "Stand-ins".
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}

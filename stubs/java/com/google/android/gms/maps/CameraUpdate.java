/*
 * Stand-in for Google Maps, which needs Google Play services: the map is a plain view that keeps
 * its markers and camera and draws the markers as dots. Only the members the app calls.
 * See README "Stand-ins".
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Where the camera goes: a target and a zoom level. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

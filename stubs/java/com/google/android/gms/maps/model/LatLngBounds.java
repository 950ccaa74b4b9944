/*
 * Stand-in for Google Maps, which needs Google Play services: the map is a plain view that keeps
 * its markers and camera and draws the markers as dots. Only the members the app calls.
 * See README "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** Bounds of coordinates; the app only makes a builder of them. */
public final class LatLngBounds {
    public static final class Builder {
    }
}

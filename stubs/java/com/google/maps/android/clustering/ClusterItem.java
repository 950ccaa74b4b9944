/*
 * Stand-in for the maps-utils clustering library, which cannot run without real maps: every item
 * is drawn as its own marker through the renderer. Only the members the app calls.
 * See README "Stand-ins".
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}

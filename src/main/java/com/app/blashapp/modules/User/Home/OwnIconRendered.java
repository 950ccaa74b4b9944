/*
 * Draws each TBranches map item with one fixed oval drawable in place of the default marker,
 * carrying the branch's title and snippet.
 */
package com.app.blashapp.modules.User.Home;

import android.content.Context;

import com.app.blashapp.R;
import com.app.blashapp.db.tables.TBranches;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class OwnIconRendered extends DefaultClusterRenderer<TBranches> {

    public OwnIconRendered(Context context, GoogleMap map, ClusterManager<TBranches> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(TBranches item, MarkerOptions markerOptions) {
        // Runs before each single item is added to the map. Every branch gets the same icon, and
        // the title and snippet fill the marker's info window.
        final BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_home_oval);

        markerOptions.icon(markerDescriptor);
        markerOptions.snippet(item.getSnippet());
        markerOptions.title(item.getTitle());
    }
}

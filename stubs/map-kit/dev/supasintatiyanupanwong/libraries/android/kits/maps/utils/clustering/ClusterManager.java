// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager
// (map-kit maps-utils): the stand-in android-maps-utils ClusterManager on a MapClient.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering;

import android.content.Context;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

public class ClusterManager<T extends ClusterItem> extends com.google.maps.android.clustering.ClusterManager<T> {
    public ClusterManager(Context context, MapClient map) {
        super(context, map);
    }
}

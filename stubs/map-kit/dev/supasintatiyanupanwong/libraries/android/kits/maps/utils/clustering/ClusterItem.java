// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem
// (map-kit maps-utils), on the stand-in android-maps-utils ClusterItem.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;

public interface ClusterItem extends com.google.maps.android.clustering.ClusterItem {
    @Override
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}

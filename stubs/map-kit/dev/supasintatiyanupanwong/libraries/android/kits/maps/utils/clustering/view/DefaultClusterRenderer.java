// Stand-in for
// dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer
// (map-kit maps-utils): the stand-in android-maps-utils renderer, whose item hook takes map-kit
// Marker.Options (by default the item's title and snippet).
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem>
        extends com.google.maps.android.clustering.view.DefaultClusterRenderer<T> {
    public DefaultClusterRenderer(Context context, MapClient map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected final void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        Marker.Options options = new Marker.Options();
        onBeforeClusterItemRendered(item, options);
        markerOptions.title(options.getTitle()).snippet(options.getSnippet()).icon(options.getIcon());
    }

    protected void onBeforeClusterItemRendered(T item, Marker.Options markerOptions) {
        markerOptions.title(item.getTitle()).snippet(item.getSnippet());
    }
}

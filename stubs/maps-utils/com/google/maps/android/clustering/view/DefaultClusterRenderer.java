// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer
// (android-maps-utils), over the stand-in Google map: clusters of fewer than 4 items show one
// marker per item (after onBeforeClusterItemRendered), bigger ones one marker showing the count
// on a circle of getColor(size).
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private static final int MIN_CLUSTER_SIZE = 4;
    private final Context context;
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, Cluster<T>> clusters = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.clusterManager = clusterManager;
    }

    /** From red-orange for big clusters to blue for small ones. */
    protected int getColor(int clusterSize) {
        float size = Math.min(clusterSize, 300);
        float hue = (300 - size) * (300 - size) / (300 * 300) * 220;
        return Color.HSVToColor(new float[]{hue, 1f, .6f});
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Unlike the library, which animates changes and reuses markers, this stub removes every
     * marker and adds new ones each time.
     */
    public void onClustersChanged(Set<? extends Cluster<T>> newClusters) {
        onRemove();
        for (Cluster<T> cluster : newClusters) {
            if (cluster.getSize() < MIN_CLUSTER_SIZE) {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    clusterManager.getMarkerCollection().addMarker(options);
                }
            } else {
                clusters.put(clusterManager.getClusterMarkerCollection().addMarker(new MarkerOptions()
                        .position(cluster.getPosition())
                        .icon(BitmapDescriptorFactory.fromBitmap(clusterIcon(cluster.getSize())))), cluster);
            }
        }
    }

    public void onRemove() {
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        clusters.clear();
    }

    public Cluster<T> getCluster(Marker marker) {
        return clusters.get(marker);
    }

    private Bitmap clusterIcon(int size) {
        float density = context.getResources().getDisplayMetrics().density;
        int d = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getColor(size));
        canvas.drawCircle(d / 2f, d / 2f, d / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The exact count is drawn, while the library labels counts of 10 and more by buckets such
        // as 10+ or 50+.
        canvas.drawText(String.valueOf(size), d / 2f, d / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        return bitmap;
    }
}

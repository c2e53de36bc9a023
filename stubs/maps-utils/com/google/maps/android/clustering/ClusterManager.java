// Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils), over the
// stand-in Google map. Items that lie within 100 dp of each other at the camera's zoom (a grid of
// 100 dp cells) form a cluster; clustering runs on the main looper after cluster() or a camera
// stop, and the renderer puts the result on the map.
package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final List<T> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private boolean pending;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        cluster();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    /**
     * Unlike the library, which clusters on a background thread, this stub runs on the main
     * looper, and a call while a run is already posted adds no second one.
     */
    public void cluster() {
        if (pending) return;
        pending = true;
        handler.post(() -> {
            pending = false;
            renderer.onClustersChanged(clusters());
        });
    }

    /**
     * Items here share a fixed grid cell of 100 units in a world 256 units wide at zoom 0, centred
     * on their mean position, unlike the library's distance-based grouping.
     */
    private Set<Cluster<T>> clusters() {
        double size = 256 * Math.pow(2, map.getCameraPosition().zoom);
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double sin = Math.sin(Math.toRadians(p.latitude));
            long x = (long) Math.floor((p.longitude + 180) / 360 * size / 100);
            long y = (long) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size / 100);
            cells.computeIfAbsent(x + ":" + y, k -> new ArrayList<>()).add(item);
        }
        Set<Cluster<T>> result = new LinkedHashSet<>();
        for (List<T> cell : cells.values()) {
            double lat = 0, lng = 0;
            for (T item : cell) {
                lat += item.getPosition().latitude / cell.size();
                lng += item.getPosition().longitude / cell.size();
            }
            LatLng center = new LatLng(lat, lng);
            result.add(new Cluster<T>() {
                public LatLng getPosition() {
                    return center;
                }

                public Collection<T> getItems() {
                    return cell;
                }

                public int getSize() {
                    return cell.size();
                }
            });
        }
        return result;
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    /** A tap on a cluster marker goes to the cluster listener; other taps are left to the map. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        return cluster != null && onClusterClickListener != null
                && onClusterClickListener.onClusterClick(cluster);
    }

    /**
     * The library forwards info window taps to its marker collections' listeners; this stub drops
     * them.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }
}

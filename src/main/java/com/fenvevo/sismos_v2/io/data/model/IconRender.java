/*
 * A cluster renderer for ClusterMap items that turns each item's JSON back into a Sismo and styles
 * its marker from that quake. The title comes from the details, the snippet from the full JSON,
 * and the icon from a drawable that Utils picks by magnitude.
 */
package com.fenvevo.sismos_v2.io.data.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.fenvevo.sismos_v2.utils.Utils;

public class IconRender extends DefaultClusterRenderer<ClusterMap> {

    public Context context;
    public IconRender(Context context, GoogleMap map, ClusterManager<ClusterMap> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    public int getColor(int clusterSize) {
        return super.getColor(clusterSize);
    }

    @Override
    public void onBeforeClusterItemRendered(ClusterMap item, MarkerOptions markerOptions) {
        Sismo sismo = new Gson().fromJson(item.getJsonResultado(),Sismo.class);
        int imagenId = Utils.getImageByMagnitud(context,sismo.getMagnitud());
        markerOptions.snippet(sismo.toString());
        markerOptions.title(sismo.getDetalles());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(imagenId));

        super.onBeforeClusterItemRendered(item, markerOptions);
    }
}

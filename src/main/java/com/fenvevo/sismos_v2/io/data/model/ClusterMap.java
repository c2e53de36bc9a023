/*
 * A map cluster item whose position is fixed at construction, paired with a JSON string that
 * IconRender parses as a Sismo when it draws the marker.
 */
package com.fenvevo.sismos_v2.io.data.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class ClusterMap implements ClusterItem {

    public String jsonResultado;

    /**
     * Final, so an item cannot move; a new location needs a new ClusterMap.
     */
    public final LatLng position;

    public ClusterMap(double latitude, double longitude) {
        position = new LatLng(latitude, longitude);
    }

    public String getJsonResultado() {
        return jsonResultado;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public void setJsonResultado(String jsonResultado) {
        this.jsonResultado = jsonResultado;
    }
}

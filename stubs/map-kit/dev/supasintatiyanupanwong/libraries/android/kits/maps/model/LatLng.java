// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng (map-kit
// maps-core), on the stand-in Google LatLng.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public class LatLng extends com.google.android.gms.maps.model.LatLng {
    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}

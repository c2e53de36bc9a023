// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdate (map-kit
// maps-core), on the stand-in Google CameraUpdate.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public class CameraUpdate extends com.google.android.gms.maps.CameraUpdate {
    private CameraUpdate(LatLng target, float zoom) {
        super(target, zoom);
    }

    public static final class Factory {
        public CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            return new CameraUpdate(latLng, zoom);
        }
    }
}
